/*
 * Turns a notification's people into display strings and merges two such lists. fromPersons always
 * builds a new list, while combine returns one of its own arguments when the other is null.
 */
package people;

import java.util.ArrayList;
import java.util.List;

/**
 * The people of a notification as plain strings, for Android versions before 9.
 */
public final class PeopleLists {

    /**
     * String.valueOf turns a null entry into "null", so the result keeps one string per input, in
     * the same order.
     */
    public static List<String> fromPersons(List<Object> persons) {
        ArrayList<String> names = new ArrayList<>();
        for (Object person : persons) {
            names.add(String.valueOf(person));
        }
        return names;
    }

    /** Both lists in one, the first's people first; null when both are null. */
    public static List<String> combine(List<String> first, List<String> second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        ArrayList<String> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }
}
