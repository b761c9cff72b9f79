/*
 * Resolves the charsets once, when the class is first loaded, and records whether the platform
 * default charset is SJIS or EUC_JP.
 */
package binarizer;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class Charsets {

  public static final Charset defaultCharset;
  public static final Charset sjisCharset;
  public static final Charset gb2312Charset;
  public static final boolean defaultIsJapanese;

  static {
    defaultCharset = Charset.defaultCharset();
    sjisCharset = Charset.forName("SJIS");
    Charset gbCharTmp = null;
    // GB2312 may be missing on a runtime, so the field stays null there and callers must check it
    // before use.
    try {
      gbCharTmp = Charset.forName("GB2312");
    } catch (UnsupportedCharsetException e) {
    }
    gb2312Charset = gbCharTmp;
    final Charset eucJpCharset = Charset.forName("EUC_JP");
    defaultIsJapanese = sjisCharset.equals(defaultCharset) || eucJpCharset.equals(defaultCharset);
  }
}
