/*
 * Sheet offering three tile buttons and an OK button. When screenHeight has been set, the sheet is
 * expanded and its height is fixed to screenHeight minus 200 pixels. On TIRAMISU and later, each
 * floating button gets a TileAddClickListener holding the StatusBarManager, with codes 0, 1 and 2.
 * On older versions the buttons get no listener, and a short tile_notice toast is shown instead.
 * The OK button goes to DialogClickListener with code 3.
 */
package com.meltalio.closer.dialog;

import android.app.StatusBarManager;
import android.os.Build;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meltalio.closer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import listeners.DialogClickListener;
import listeners.TileAddClickListener;

public class TileAddSheetDialog extends BottomSheetDialog {

    protected TileAddSheetDialog() {
        super(null);
    }

    public TileAddSheetDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tile_sheet_layout);

        // A screenHeight of 0, the field's default, leaves the sheet at its normal height and
        // state.
        if (screenHeight != 0){
            View bottomSheet = findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            // Layout params height is in pixels. For example, a screenHeight of 2400 gives a sheet
            // 2200 pixels tall.
            if(screenHeight != 0) bottomSheet.getLayoutParams().height = screenHeight - 200;
        }

        FloatingActionButton share_fab = findViewById(R.id.share_text_tile_fab);
        // StatusBarManager is fetched through getSystemService(Class) only on API 33 and up, and
        // only there do the tile buttons get listeners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            StatusBarManager statusBarManager = getContext().getSystemService(StatusBarManager.class);
            share_fab.setOnClickListener(new TileAddClickListener(TileAddSheetDialog.this, statusBarManager, 0));
            FloatingActionButton pull_file_fab = findViewById(R.id.pull_file_tile_fab);
            pull_file_fab.setOnClickListener(new TileAddClickListener(TileAddSheetDialog.this, statusBarManager, 1));
            FloatingActionButton pull_text_fab = findViewById(R.id.pull_text_tile_fab);
            pull_text_fab.setOnClickListener(new TileAddClickListener(TileAddSheetDialog.this, statusBarManager, 2));
        } else Toast.makeText(getContext(), R.string.tile_notice, Toast.LENGTH_SHORT).show();
        MaterialButton okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new DialogClickListener(3, TileAddSheetDialog.this));
    }

    /**
     * Assigned by the caller before show(); leaving it at 0 skips the sizing in onCreate.
     */
    public int screenHeight;
}
