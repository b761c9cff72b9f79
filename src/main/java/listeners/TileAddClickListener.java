/*
 * Asks the system to add one of three quick settings tiles, selected by which: 0 for text sending,
 * 1 for file downloading, and any other value for text pulling. Each request passes the tile's
 * component, label, icon, an executor and a TileAddConsumer to
 * StatusBarManager.requestAddTileService, which exists from API 33.
 */
package listeners;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.graphics.drawable.Icon;
import android.view.View;

import com.meltalio.closer.R;
import com.meltalio.closer.dialog.TileAddSheetDialog;
import com.meltalio.closer.widget.FileDownloadTile;
import com.meltalio.closer.widget.TextPullTitle;
import com.meltalio.closer.widget.TextSendTile;

import concurrent.CallbackExecutor;

public final class TileAddClickListener implements View.OnClickListener {

    public final int which;
    public final TileAddSheetDialog dialog;
    /**
     * Supplied by the caller; every click's request goes through it.
     */
    public final StatusBarManager statusBarManager;

    public TileAddClickListener(TileAddSheetDialog dialog, StatusBarManager statusBarManager, int which) {
        this.which = which;
        this.dialog = dialog;
        this.statusBarManager = statusBarManager;
    }

    @Override
    public final void onClick(View v) {
        // Each request returns before the user answers, and the outcome arrives later through the
        // consumer. Case 0 gives its consumer 2, case 1 gives 0 and the default gives 1; the
        // consumer handles every value the same way.
        switch (which) {
            case 0: {
                // SendTextTile
                // The system asks the user first, and the outcome reaches the consumer on the
                // given executor.
                statusBarManager.requestAddTileService(
                        new ComponentName(dialog.getContext(), TextSendTile.class),
                        dialog.getContext().getText(R.string.share_text),
                        Icon.createWithResource(dialog.getContext(), R.drawable.outline_text_snippet_48),
                        new CallbackExecutor(9),
                        new TileAddConsumer(2)
                );
                break;
            }
            case 1: {
                // SaveFileTile
                // The label and icon are read from this dialog's context.
                statusBarManager.requestAddTileService(
                        new ComponentName(dialog.getContext(), FileDownloadTile.class),
                        dialog.getContext().getText(R.string.download_file),
                        Icon.createWithResource(dialog.getContext(), R.drawable.outline_drive_file_move_48),
                        new CallbackExecutor(7),
                        new TileAddConsumer(0)
                );
                break;
            }
            default: {
                // PullTextTile
                // TextPullTitle is the tile class name as declared.
                statusBarManager.requestAddTileService(
                        new ComponentName(dialog.getContext(), TextPullTitle.class),
                        dialog.getContext().getText(R.string.pull_text),
                        Icon.createWithResource(dialog.getContext(), R.drawable.outline_assignment_returned_48),
                        new CallbackExecutor(8),
                        new TileAddConsumer(1)
                );
                break;
            }
        }
    }
}
