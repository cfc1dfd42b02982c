/*
 * Wraps a calculation result with a status and message; timeStamp is fixed at construction, not by
 * the builder, and Gson writes it as time_stamp.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;
import lombok.Builder;
import lombok.Data;

import java.util.Calendar;
import java.util.Date;

@Builder
@Data
public class CalculationResponse {
    Boolean status;
    String message;
    CalculationsResult payload;

    //auto set
    @SerializedName("time_stamp")
    final Date timeStamp = Calendar.getInstance().getTime();
}
