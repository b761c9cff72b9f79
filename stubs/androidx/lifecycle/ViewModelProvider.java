/*
 * Stand-in for AndroidX's ViewModelProvider: gives an owner's one view model of a class, made on
 * the first call.
 */
package androidx.lifecycle;

import java.util.Map;

public class ViewModelProvider {

    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public final <T> T get(Class<T> modelClass) {
        Map<Class<?>, Object> store = owner.getViewModelStore();
        Object model = store.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            store.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
