/*
 * Generic envelope for a service reply, carrying a status flag, action code, message, timestamp
 * and a payload of type P, with Lombok supplying the builder and accessors.
 */
package com.vallenix.android.model.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Builder
@Getter
@Setter
public class ServiceResponse<P> {
    Boolean   status;
    @SerializedName("action_code")
    Integer     actionCode;
    String      message;
    P           payload;
    @SerializedName("time_stamp")
    Date       timeStamp;

}
