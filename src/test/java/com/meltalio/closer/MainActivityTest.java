/*
 * Covers the first-run flow: the welcome sheet that blocks until the privacy box is ticked, the
 * tile sheet shown after it, and the tile requests each button sends. A Robolectric shadow
 * replaces StatusBarManager's tile request so the test can inspect the component, label and icon
 * of each request.
 */
package com.meltalio.closer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.widget.CheckBox;

import com.meltalio.closer.activity.MainActivity;
import com.meltalio.closer.dialog.TileAddSheetDialog;
import com.meltalio.closer.dialog.WelcomeSheetDialog;
import com.meltalio.closer.fragment.DashboardFragment;
import com.meltalio.closer.widget.FileDownloadTile;
import com.meltalio.closer.widget.TextPullTitle;
import com.meltalio.closer.widget.TextSendTile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatusBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.TileRequests.class)
public class MainActivityTest {

    /** Records the tile requests that reach the status bar, and answers each one "added". */
    @Implements(StatusBarManager.class)
    public static class TileRequests extends ShadowStatusBarManager {
        /**
         * Static and never cleared here. The tile test expects exactly the three requests it
         * causes.
         */
        static final List<Object[]> requests = new ArrayList<>();

        @Implementation
        protected void requestAddTileService(ComponentName component, CharSequence label, Icon icon,
                                             Executor executor, Consumer<Integer> callback) {
            requests.add(new Object[]{component, label, icon});
            // Answers through the caller's executor and always reports the tile as added, so the
            // app's success path runs.
            executor.execute(() -> callback.accept(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED));
        }
    }

    @Test
    public void firstStartShowsDashboardAndWelcomeUntilConsent() {
        // No consent is stored, so the dashboard is shown with the welcome sheet on top.
        MainActivity activity = TestSupport.start();
        assertTrue(activity.shown instanceof DashboardFragment);
        assertTrue(activity.findViewById(R.id.tencent_cloud) != null);
        WelcomeSheetDialog welcome = (WelcomeSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());

        // Start does nothing while the box is unticked: the sheet stays open and the button is
        // disabled.
        welcome.findViewById(R.id.start).performClick();
        assertTrue(welcome.isShowing());
        assertFalse(welcome.findViewById(R.id.start).isEnabled());

        CheckBox box = welcome.findViewById(R.id.privacy_checkbox);
        // Each tick flips the button's enabled state. Both directions are checked before the final
        // tick.
        box.performClick();
        assertTrue(welcome.findViewById(R.id.start).isEnabled());
        box.performClick();
        assertFalse(welcome.findViewById(R.id.start).isEnabled());
        box.performClick();
        welcome.findViewById(R.id.start).performClick();

        // Accepting closes the sheet, stores privacyAccepted and opens the tile sheet next.
        assertFalse(welcome.isShowing());
        assertTrue(activity.getSharedPreferences("DATA", Context.MODE_PRIVATE).getBoolean("privacyAccepted", false));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TileAddSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondStartShowsNoWelcome() {
        TestSupport.acceptConsent();
        TestSupport.start();
        // With consent stored, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tileButtonsAskTheStatusBarToAddEachTile() {
        // The sheet is created and shown directly, without going through the welcome flow.
        TileAddSheetDialog sheet = new TileAddSheetDialog(TestSupport.start());
        sheet.show();
        sheet.findViewById(R.id.share_text_tile_fab).performClick();
        sheet.findViewById(R.id.pull_file_tile_fab).performClick();
        sheet.findViewById(R.id.pull_text_tile_fab).performClick();

        Class<?>[] tiles = {TextSendTile.class, FileDownloadTile.class, TextPullTitle.class};
        int[] labels = {R.string.share_text, R.string.download_file, R.string.pull_text};
        int[] icons = {R.drawable.outline_text_snippet_48, R.drawable.outline_drive_file_move_48,
                R.drawable.outline_assignment_returned_48};
        assertEquals(3, TileRequests.requests.size());
        // Requests arrive in click order, so index i pairs each button with its tile class, label
        // and icon resource.
        for (int i = 0; i < 3; i++) {
            Object[] request = TileRequests.requests.get(i);
            assertEquals(tiles[i].getName(), ((ComponentName) request[0]).getClassName());
            assertEquals(sheet.getContext().getString(labels[i]), request[1].toString());
            assertEquals(icons[i], ((Icon) request[2]).getResId());
        }

        // OK closes the sheet.
        sheet.findViewById(R.id.ok).performClick();
        assertFalse(sheet.isShowing());
    }
}
