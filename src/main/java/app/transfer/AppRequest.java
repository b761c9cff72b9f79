/*
 * Declares a final subclass of BaseComponent that adds no members of its own.
 */
package app.transfer;

import base.BaseComponent;

public final class AppRequest extends BaseComponent {

}
