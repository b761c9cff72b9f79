/*
 * Stand-in for AndroidX's FragmentActivity: an activity that shows one fragment at
 * a time in a container and owns the view models of its screen.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends Activity implements ViewModelStoreOwner {

    private final HashMap<Class<?>, Object> viewModels = new HashMap<>();
    /** The fragment shown last. */
    public Fragment shown;

    @Override
    public final Map<Class<?>, Object> getViewModelStore() {
        return viewModels;
    }

    /** Creates fragment on its first show, then puts its view alone in the container. */
    public final void show(int containerId, Fragment fragment) {
        if (fragment.host == null) {
            fragment.host = this;
            fragment.onCreate(null);
        }
        ViewGroup container = findViewById(containerId);
        container.removeAllViews();
        View view = fragment.onCreateView(getLayoutInflater(), container, null);
        container.addView(view);
        shown = fragment;
    }
}
