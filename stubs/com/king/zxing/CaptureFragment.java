/* Stand-in for the scanner library's capture fragment: A0 is its camera, z0 its torch view. */
package com.king.zxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import listeners.DialogClickListener;

public class CaptureFragment extends Fragment {

    public CameraScan A0;
    public View z0;

    public CaptureFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        A0 = new CameraScan();
        z0 = new ImageView(requireContext());
        z0.setOnClickListener(new DialogClickListener(5, this));
        return z0;
    }
}
