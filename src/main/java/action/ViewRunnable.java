/*
 * Changes one view's visibility when run, as a Runnable that can be queued and run later.
 */
package action;

import android.view.View;

import com.meltalio.closer.fragment.DashboardFragment;

/**
 * which 0 shows the view, 1 hides it.
 */
public final class ViewRunnable implements Runnable {

    public final DashboardFragment fragment;
    public final View view;
    public final int which;

    public ViewRunnable(DashboardFragment fragment, View view, int which) {
        this.fragment = fragment;
        this.view = view;
        this.which = which;
    }

    @Override
    public final void run() {
        // Every which other than 0 gives GONE, which also frees the view's space in the layout.
        view.setVisibility(which == 0 ? View.VISIBLE : View.GONE);
    }
}
