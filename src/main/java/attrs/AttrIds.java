/*
 * Holds two fixed arrays of integer attribute identifiers as shared public constants.
 */
package attrs;

public abstract class AttrIds {
    public static final int[] styleableAttrs = {
            16842931, 2130903693, 2130903694, 2130903695, 2130903744, 2130903754, 2130903755
    };

    public static final int[] calendarAttrs = {
            2130903671, 2130904106
    };
}
