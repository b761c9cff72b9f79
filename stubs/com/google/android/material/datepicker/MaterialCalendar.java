/* Stand-in for Material's MaterialCalendar: only its name is used, in CalendarStyle's error text. */
package com.google.android.material.datepicker;

public class MaterialCalendar {
}
