/*
 * Keeps one shared list of posted events. getInstance and getDefault return the same object, so
 * posts through either end up in the same records.
 */
package event;

import java.util.ArrayList;

/**
 * Collects the events of this run, such as finished downloads, for the history.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    public final ArrayList<Object> records = new ArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public final void post(Object event) {
        // Events are appended in the order they are posted; nothing here removes them.
        records.add(event);
    }
}
