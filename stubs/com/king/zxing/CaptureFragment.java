/* Stand-in for the scanner library's capture fragment: its camera and torch view. */
package com.king.zxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import listeners.DialogClickListener;

public class CaptureFragment extends Fragment {

    public CameraScan mCameraScan;
    public View ivFlashlight;

    public CaptureFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCameraScan = new CameraScan();
        // Here a bare ImageView; the library inflates a layout with camera preview.
        ivFlashlight = new ImageView(requireContext());
        ivFlashlight.setOnClickListener(new DialogClickListener(5, this));
        return ivFlashlight;
    }
}
