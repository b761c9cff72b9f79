/*
 * Stand-in for AndroidX's Fragment: a screen part that makes its view from a layout, with its
 * transitions, its host activity and context. FragmentActivity hosts it.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The transition objects of a fragment. */
    public static final class AnimationInfo {
        public Object enterTransition;
        public Object returnTransition;
        public Object exitTransition;
        public Object reenterTransition;
    }

    private final int layoutId;
    private AnimationInfo animationInfo;
    FragmentActivity host;

    public Fragment(int layoutId) {
        this.layoutId = layoutId;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates even for layout id 0, unlike AndroidX's Fragment, which returns null then.
        return inflater.inflate(layoutId, container, false);
    }

    public final AnimationInfo ensureAnimationInfo() {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        return animationInfo;
    }

    /**
     * Gives null before the first show, as requireContext does; AndroidX throws
     * IllegalStateException instead.
     */
    public final FragmentActivity requireActivity() {
        return host;
    }

    public final Context requireContext() {
        return host;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
