/*
 * Stand-in for AndroidX's ViewModelStoreOwner: the view models of one owner,
 * one per class.
 */
package androidx.lifecycle;

import java.util.Map;

public interface ViewModelStoreOwner {
    Map<Class<?>, Object> getViewModelStore();
}
