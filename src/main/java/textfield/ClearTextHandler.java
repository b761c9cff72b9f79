/*
 * Keeps a clear icon in step with its field. The constructor wires the click and sets the starting
 * visibility, and updateClearIcon recomputes it from the field's length.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

import listeners.DialogClickListener;

/**
 * The clear icon at the end of a text field: a click (DialogClickListener 6) empties the field; the
 * icon shows only while there is text.
 */
public final class ClearTextHandler {

    public final EditText editText;
    public final View icon;

    public ClearTextHandler(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
        icon.setOnClickListener(new DialogClickListener(6, this));
        updateClearIcon();
    }

    public final void updateClearIcon() {
        // GONE rather than INVISIBLE, so a hidden icon takes no room in the layout.
        icon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
