/*
 * Stand-in for AndroidX's MutableLiveData: a value whose observers are told each new one. Values are
 * set on the main thread only.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public class MutableLiveData {

    private final ArrayList<Observer> observers = new ArrayList<>();
    private Object value;

    /**
     * owner is ignored, unlike AndroidX, which notifies an observer only while its owner is
     * started.
     */
    public final void observe(Object owner, Observer observer) {
        observers.add(observer);
    }

    public final void setValue(Object value) {
        this.value = value;
        for (Observer observer : observers) {
            observer.onChanged(value);
        }
    }

    public final Object getValue() {
        return value;
    }
}
