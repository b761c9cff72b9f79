/*
 * Stand-in for AndroidX's MutableLiveData as the shrunk build names it: e(owner, observer) observes,
 * j(value) sets and notifies, d() gets. Values are set on the main thread only.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public class MutableLiveData {

    private final ArrayList<Observer> observers = new ArrayList<>();
    private Object value;

    public final void e(Object owner, Observer observer) {
        observers.add(observer);
    }

    public final void j(Object value) {
        this.value = value;
        for (Observer observer : observers) {
            observer.onChanged(value);
        }
    }

    public final Object d() {
        return value;
    }
}
