/*
 * Wires the icon's clicks through DialogClickListener to handleClick, which runs the stored action
 * synchronously on every click.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

import listeners.DialogClickListener;

/**
 * An end icon of a text field that runs its action on a click (DialogClickListener 7).
 */
public final class IconClickHandler {

    public final EditText editText;
    public final Runnable action;

    public IconClickHandler(EditText editText, View icon, Runnable action) {
        this.editText = editText;
        this.action = action;
        icon.setOnClickListener(new DialogClickListener(7, this));
    }

    public final void handleClick() {
        // The constructor stores the action as given, so a null action throws here on the first
        // click.
        action.run();
    }
}
