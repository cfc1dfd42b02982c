/*
 * Callback contract that hands one Date to code that reacts to a set date.
 */
package com.vallenix.android.ui.common;

import java.util.Date;

public interface OnDateSetListener {
    void onDateSet(Date date);
}
