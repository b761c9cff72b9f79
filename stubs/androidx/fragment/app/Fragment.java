/*
 * Stand-in for AndroidX's Fragment as the app's shrunk AndroidX build names its members: v(Bundle) is
 * onCreate, d() the transition holder, f() the host activity, k() the context. x_2 hosts it.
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
        public Object i;
        public Object j;
        public Object k;
        public Object l;
    }

    private final int layoutId;
    private AnimationInfo animationInfo;
    x_2 host;

    public Fragment(int layoutId) {
        this.layoutId = layoutId;
    }

    public void v(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    public final AnimationInfo d() {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        return animationInfo;
    }

    public final x_2 f() {
        return host;
    }

    public final Context k() {
        return host;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
