/*
 * Routes clicks from several sheets, fragments, text fields and scanner screens through one
 * listener. which selects the action and target holds the object it acts on. Each case casts
 * target to the type it expects, so a mismatched pair throws ClassCastException. There is no case
 * 5, so 5 and any value above 9 reach the default, which expects a CaptureFragment.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.meltalio.closer.R;
import com.meltalio.closer.dialog.AboutSheetDialog;
import com.meltalio.closer.dialog.DeviceAddSheetDialog;
import com.meltalio.closer.dialog.DeviceDetailSheetDialog;
import com.meltalio.closer.dialog.PushDeviceSheetDialog;
import com.meltalio.closer.dialog.TileAddSheetDialog;
import com.meltalio.closer.fragment.DeviceFragment;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CaptureFragment;

import compat.VersionCheck;
import json.JsonConverter;
import model.DeviceViewModel;
import permission.PermissionHelper;
import permission.RationaleHelper;
import textfield.ClearTextHandler;
import textfield.IconClickHandler;
import textfield.PasswordToggleHandler;

import java.util.List;

public final class DialogClickListener implements View.OnClickListener {

    public final int which;
    public final Object target;

    public DialogClickListener(int which, Object thing) {
        this.which = which;
        this.target = thing;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0: {
                // About
                AboutSheetDialog that = (AboutSheetDialog) target;
                that.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/guide/PRIVACY.html")));
                break;
            }
            case 1: {
                // Detail
                DeviceDetailSheetDialog that = (DeviceDetailSheetDialog) target;
                DeviceViewModel model = new ViewModelProvider((ViewModelStoreOwner) that.context)
                        .get(DeviceViewModel.class);
                ((List) model.devices.getValue()).remove(that.deviceInfo);
                // Removal matches the sheet's device by equals, and setting the same list back
                // notifies observers; the sheet itself stays open.
                model.devices.setValue(model.devices.getValue());

                break;
            }
            case 2: {
                // Push
                PushDeviceSheetDialog that = (PushDeviceSheetDialog) target;
                ((ClipboardManager) that.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Closer", new JsonConverter().toJson(that.deviceInfo)));
                // Copies the whole device as JSON, unlike the long-press copy, which takes only
                // the token.
                Toast.makeText(that.getContext(), R.string.clipboard_notice, Toast.LENGTH_LONG).show();
                that.dismiss();
                break;
            }
            case 3: {
                // Tile
                TileAddSheetDialog that = (TileAddSheetDialog) target;
                // Uses cancel rather than dismiss, so any cancel listener on the sheet also runs.
                that.cancel();
                break;
            }
            case 4: {
                DeviceFragment that = ((DeviceFragment) target);
                boolean accepted = false;
                FragmentActivity activity = that.requireActivity();
                // Above S_V2 the notification permission is either requested or accepted is set.
                // On older versions accepted is true at once.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // Requests the notification permission unless a rationale should be shown
                    if (!VersionCheck.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "181") ? true
                            : !RationaleHelper.shouldShowRequestPermissionRationale(activity, "181")) {
                        // Any exception from the request is swallowed, so the add sheet still
                        // opens.
                        try {
                            PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 181);
                        } catch (Exception ignored) {
                        }
                    } else {
                        accepted = true;
                    }
                } else {
                    accepted = true;
                }
                // Storage permission is requested, with code 1, only when accepted is set and the
                // permission is not already granted.
                if(accepted && (PermissionHelper.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                    PermissionHelper.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
                // The sheet opens right away, because permission requests return before the user
                // answers.
                that.addDialog = new DeviceAddSheetDialog(that.context);
                // host is the activity that AddDeviceClickListener uses to start the scanner, so
                // it is set before the sheet is shown.
                that.addDialog.host = that.requireActivity();
                that.addDialog.show();
                break;
            }
            case 6: {
                ClearTextHandler that = (ClearTextHandler) target;
                if (that.editText != null) {
                    Editable text = that.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    that.updateClearIcon();
                }
                break;
            }
            case 7: {
                ((IconClickHandler) target).handleClick();
                break;
            }
            case 8: {
                PasswordToggleHandler that = (PasswordToggleHandler) target;
                if (that.passwordField != null) {
                    // The cursor end is saved and restored around the change, so the cursor stays
                    // where it was.
                    int selectionStart = that.passwordField.getSelectionEnd();
                    // visible is true while the field is masked. A masked field is unmasked, and a
                    // plain field is masked.
                    boolean visible = !(that.passwordField != null
                            && that.passwordField.getTransformationMethod()
                            instanceof PasswordTransformationMethod);
                    if (!visible) {
                        that.passwordField.setTransformationMethod(null);
                    } else {
                        that.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionStart >= 0) {
                        that.passwordField.setSelection(selectionStart);
                    }
                    that.updatePasswordIcon();
                }
                break;
            }
            case 9: {
                CaptureActivity that = (CaptureActivity) target;
                if (that.mCameraScan != null) {
                    // Reads the torch state from the camera and inverts it, and the icon's
                    // selected state mirrors the new state.
                    boolean flashlight = !that.mCameraScan.isTorchEnabled();
                    that.mCameraScan.enableTorch(flashlight);
                    if (that.ivFlashlight != null) {
                        that.ivFlashlight.setSelected(flashlight);
                    }
                }
                break;
            }
            // Performs the same torch toggle as case 9, for the fragment form of the scanner.
            default: {
                CaptureFragment that = (CaptureFragment) target;
                if (that.mCameraScan != null) {
                    boolean flashlight = !that.mCameraScan.isTorchEnabled();
                    that.mCameraScan.enableTorch(flashlight);
                    if (that.ivFlashlight != null) {
                        that.ivFlashlight.setSelected(flashlight);
                    }
                }
                break;
            }
        }
    }
}
