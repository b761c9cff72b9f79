/*
 * Loads the day and range drawables and the range colour for a calendar from the theme's material
 * calendar style. A theme attribute is resolved to a style resource. The style's values are then
 * read through a typed array by fixed index.
 */
package calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.meltalio.closer.R;
import com.google.android.material.datepicker.MaterialCalendar;

import parsing.ResponseParser;

public final class CalendarStyle {
    public final Object dayBackground;
    public Object todayBackground;
    public Object selectedDayBackground;
    public Object rangeBackground;
    public Object startBackground;
    public Object endBackground;
    public Object inRangeBackground;
    public Object rangePaint;

    public CalendarStyle(Context context) {
        TypedValue resolved =
                ResponseParser.resolveAttribute(
                        context,
                        R.attr.materialCalendarStyle,
                        MaterialCalendar.class.getCanonicalName());
        TypedArray a = context.obtainStyledAttributes(
                resolved.data, styleable.StyleableArrays.materialCalendar);
        // Each value is read by its index in the styleable array; a missing entry yields resource
        // id 0.
        this.dayBackground = AppCompatResources.getDrawable(context, a.getResourceId(3, 0));
        this.todayBackground = AppCompatResources.getDrawable(context, a.getResourceId(1, 0));
        this.selectedDayBackground = AppCompatResources.getDrawable(context, a.getResourceId(2, 0));
        this.rangeBackground = AppCompatResources.getDrawable(context, a.getResourceId(4, 0));
        // Index 6 holds a colour list rather than a drawable, and only its default colour reaches
        // rangePaint.
        final ColorStateList rangeColor = resources.ColorResources.getColorStateList(context, a,6);
        this.startBackground = AppCompatResources.getDrawable(context, a.getResourceId(8, 0));
        this.endBackground = AppCompatResources.getDrawable(context, a.getResourceId(7, 0));
        this.inRangeBackground = AppCompatResources.getDrawable(context, a.getResourceId(9, 0));
        this.rangePaint = new Paint();
        ((Paint) this.rangePaint).setColor(rangeColor.getDefaultColor());
        // Recycled only after every read, because a typed array can't be used once it is returned.
        a.recycle();
    }
}
