/*
 * Keeps an eye icon's selected state in step with whether its field masks its text. The
 * constructor wires the click and sets the starting state.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import listeners.DialogClickListener;

/**
 * The eye icon of a password field: a click (DialogClickListener 8) masks or shows the text; the
 * icon is selected while the text shows.
 */
public final class PasswordToggleHandler {

    public final EditText passwordField;
    public final View icon;

    public PasswordToggleHandler(EditText passwordField, View icon) {
        this.passwordField = passwordField;
        this.icon = icon;
        icon.setOnClickListener(new DialogClickListener(8, this));
        updatePasswordIcon();
    }

    public final void updatePasswordIcon() {
        // The icon is selected for any method that is not a PasswordTransformationMethod,
        // including null, which shows the text plain.
        icon.setSelected(!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
