/*
 * Lists the time and accrual units used for time off. Each constant has a Gson serialized name for
 * JSON and a string resource for display text. toString returns the localized label, fromString
 * matches user text against those labels, and the conversions to the calculations TimePeriod go
 * through the service Gson parser.
 */
package com.vallenix.android.model;

import android.content.Context;

import androidx.core.util.Pair;

import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.helper.ObjectHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.calculations.model.TimePeriod;

import org.parceler.Parcel;

@Parcel
public enum TimeUnit {
  @SerializedName("beginning_of_month")
  BEGINNING_OF_MONTH(R.string.time_unit_beginning_of_month),
  @SerializedName("bimonthly_1st_15th")
  BIMONTHLY_1ST_15TH(R.string.time_unit_bimonthly),
  @SerializedName("days")
  DAY(R.string.time_unit_day),
  @SerializedName("do_not_accrue")
  DO_NOT_ACCRUE(R.string.time_unit_do_not_accrue),
  @SerializedName("end_of_month")
  END_OF_MONTH(R.string.time_unit_end_of_month),
  @SerializedName("hours")
  HOUR(R.string.time_unit_hour),
  @SerializedName("weeks")
  WEEK(R.string.week),
  @SerializedName("months")
  MONTH(R.string.time_unit_month),
  @SerializedName("years")
  YEAR(R.string.time_unit_year),
  ;

  TimeUnit(int resource) {
    this.resource = resource;
  }

  TimeUnit() {
  }

  private int resource;

  @Override
  public String toString() {
    // toString is the localized label rather than the constant name, so it needs the application
    // context to be available.
    Context context = TimeOffApplication.getContext();
    return context.getString(resource);
  }

  public static TimeUnit fromString(String string) {
    // The lowercased input is compared with each label and its pluralized form. The first match in
    // declaration order wins, and null is returned when nothing matches.
    String search = string == null ? null : string.toLowerCase();
    return Stream.of(TimeUnit.values())
        .filter(t -> Objects.equals(search, t.toString()) || Objects.equals(search, StringUtils.pluralize(t.toString())))
        .findFirst()
            .orElse(null);
  }

  /**
   * @return a min/max tuple representing a reasonable client-set range for a given unit of measurement
   */
  public Pair<Integer, Integer> getDefaultRange() {
    // For example, WEEK gives 1 to 30 and MONTH gives 1 to 12. The month-schedule units and
    // DO_NOT_ACCRUE share the default of 1 to 99.
    switch (this) {
      case DAY:
        return new Pair<>(1, 99);
      case HOUR:
        return new Pair<>(1, 99);
      case WEEK:
        return new Pair<>(1, 30);
      case MONTH:
        return new Pair<>(1, 12);
      case YEAR:
        return new Pair<>(1, 10);
      case END_OF_MONTH:
      case BIMONTHLY_1ST_15TH:
      case BEGINNING_OF_MONTH:
      case DO_NOT_ACCRUE:
      default:
        return new Pair<>(1, 99);
    }
  }

  public TimePeriod toCalculationsUnit() {
    // The copy uses the service Gson parser, so the result depends on how TimePeriod maps the
    // serialized name, for example "hours" for HOUR.
    return ObjectHelper.deepCopy(this, TimePeriod.class, GsonHelper.getServiceParser());
  }

  public static TimeUnit fromCalculationsUnit(TimePeriod timeUnit) {
    return ObjectHelper.deepCopy(timeUnit, TimeUnit.class, GsonHelper.getServiceParser());
  }
}
