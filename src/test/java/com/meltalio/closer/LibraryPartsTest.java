/*
 * Checks small UI parts on their own, outside any screen: an interpolator built from samples, the
 * calendar style read from a theme, and the three text-field end icons.
 */
package com.meltalio.closer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.anim.FloatArrayInterpolator;
import calendar.CalendarStyle;
import textfield.ClearTextHandler;
import textfield.IconClickHandler;
import textfield.PasswordToggleHandler;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void interpolatorFollowsItsSamples() {
        // The empty braces make an anonymous subclass. The five samples sit at 0, 0.25, 0.5, 0.75
        // and 1, yet inputs 0 and 1 map to 0 and 1 rather than to the first and last samples.
        FloatArrayInterpolator curve = new FloatArrayInterpolator(new float[]{0.2f, 0.5f, 1f, 0.2f, 0.4f}) {
        };
        assertEquals(0f, curve.getInterpolation(0f), 0f);
        assertEquals(1f, curve.getInterpolation(1f), 0f);
        assertEquals(0.5f, curve.getInterpolation(0.25f), 1e-6f);
        // 0.6 lies 40% of the way from value 1 at 0.5 to value 0.2 at 0.75, so 1 − 0.4 × 0.8 =
        // 0.68. Likewise 0.9 gives 0.2 + 0.6 × 0.2 = 0.32.
        assertEquals(0.68f, curve.getInterpolation(0.6f), 1e-6f);
        assertEquals(0.32f, curve.getInterpolation(0.9f), 1e-6f);
    }

    static int color(Object drawable) {
        // Throws ClassCastException for anything other than a ColorDrawable, so each check also
        // asserts the drawable type.
        return ((ColorDrawable) drawable).getColor();
    }

    @Test
    public void calendarStyleReadsTheThemesCalendarStyle() {
        // AppTheme supplies the calendar style, so each drawable and the range paint carry the
        // theme's calendar colours.
        Context context = new ContextThemeWrapper(TestSupport.app(), R.style.AppTheme);
        CalendarStyle style = new CalendarStyle(context);
        assertEquals(context.getColor(R.color.calendar_day), color(style.dayBackground));
        assertEquals(context.getColor(R.color.calendar_today), color(style.todayBackground));
        assertEquals(context.getColor(R.color.calendar_selected), color(style.selectedDayBackground));
        assertEquals(context.getColor(R.color.calendar_range), color(style.rangeBackground));
        assertEquals(context.getColor(R.color.calendar_start), color(style.startBackground));
        assertEquals(context.getColor(R.color.calendar_end), color(style.endBackground));
        assertEquals(context.getColor(R.color.calendar_in_range), color(style.inRangeBackground));
        assertEquals(context.getColor(R.color.calendar_range_fill), ((Paint) style.rangePaint).getColor());

        // The plain framework theme lacks the calendar style, and the constructor must refuse it
        // with a message naming MaterialCalendar.
        Context plain = new ContextThemeWrapper(TestSupport.app(), android.R.style.Theme_Material);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new CalendarStyle(plain));
        assertTrue(e.getMessage().contains("MaterialCalendar"));
    }

    @Test
    public void endIconsClearToggleAndAct() {
        Context context = TestSupport.app();
        EditText field = new EditText(context);
        View icon = new View(context);
        field.setText("abc");
        new ClearTextHandler(field, icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The click clears the field and hides the icon again.
        icon.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());

        EditText password = new EditText(context);
        View eye = new View(context);
        password.setText("secret");
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor at position 3 must survive both toggles.
        password.setSelection(3);
        new PasswordToggleHandler(password, eye);
        eye.performClick();
        assertNull(password.getTransformationMethod());
        assertTrue(eye.isSelected());
        assertEquals(3, password.getSelectionEnd());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(eye.isSelected());
        assertEquals(3, password.getSelectionEnd());

        View action = new View(context);
        // A one-element array lets the lambda record the call, because a lambda cannot assign a
        // local variable.
        boolean[] ran = {false};
        new IconClickHandler(field, action, () -> ran[0] = true);
        action.performClick();
        assertTrue(ran[0]);
    }
}
