/*
 * Stand-in for AndroidX's ViewModelStoreOwner (shrunk name z0_2): the view models of one owner,
 * one per class.
 */
package androidx.lifecycle;

import java.util.Map;

public interface z0_2 {
    Map<Class<?>, Object> getViewModelStore();
}
