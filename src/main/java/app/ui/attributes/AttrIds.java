/*
 * Holds five public static int arrays of fixed values and no behaviour.
 */
package app.ui.attributes;

public abstract class AttrIds {

    /**
     * Each array lists its values in ascending order, and 16843173 appears both here and in
     * fifthAttrs. The array fields are final, but any code holding them can still change their
     * elements.
     */
    public static final int[] firstAttrs = {
            16843173, 16843551, 16844359, 2130903088, 2130903672
    };
    public static final int[] secondAttrs = {
            2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563
    };
    public static final int[] thirdAttrs = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903555, 2130903564, 2130903565, 2130903566, 2130904303
    };
    public static final int[] fourthAttrs = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] fifthAttrs = {
            16843173, 16844052
    };

}
