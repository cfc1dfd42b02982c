/*
 * A Date whose stored time, whether set by a constructor or a later setTime call, always passes
 * through DateUtils.truncate at day-of-month level.
 */
package com.vallenix.calculations.model;

import com.vallenix.calculations.helper.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DateWithoutTime extends Date {
	
	public DateWithoutTime() {
		super();
		// Date() stores the current time without calling setTime, so setting it again sends it
		// through the override.
		setTime(getTime());
	}
	
	public DateWithoutTime(long date) {
		setTime(date);
	}
	
	public DateWithoutTime(Date date) {
		if (date != null) {
			setTime(date.getTime());
		} else {
			setTime(getTime());
		}
	}
	
	@Override
	public void setTime(long time) {
		super.setTime(DateUtils.truncate(new Date(time), Calendar.DAY_OF_MONTH).getTime());
	}
}
