/*
 * Holds the attribute id array passed when the calendar style is read. Each attribute's position
 * in the array is the index used to read it back from the TypedArray.
 */
package styleable;

import com.meltalio.closer.R;

public final class StyleableArrays {

    /** In the index order CalendarStyle reads, which is also ascending id order. */
    public static final int[] materialCalendar = {
            android.R.attr.windowFullscreen, R.attr.todayBackground, R.attr.selectedDayBackground,
            R.attr.dayBackground, R.attr.rangeBackground, R.attr.nestedScrollable, R.attr.rangeFillColor,
            R.attr.endBackground, R.attr.startBackground, R.attr.inRangeBackground
    };
}
