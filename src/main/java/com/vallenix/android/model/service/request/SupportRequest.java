/*
 * Support request extending AuthServiceRequest: callers set the email, message, support type and
 * sync details, while app version, channel, device model and OS text are filled in per instance.
 */
package com.vallenix.android.model.service.request;

import android.os.Build;

import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.SupportType;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
public class SupportRequest extends AuthServiceRequest {

    /**
     * Initialized final fields are skipped by Lombok's builder, so these four values cannot be set
     * by callers.
     */
    final String appVersion = "4.1.8";

    final String commType = "W";

    final String deviceModel = StringUtils.capitalize(android.os.Build.MANUFACTURER)
            + ' ' + Build.MODEL;

    /**
     * For example, release "13" yields "Android: 13".
     */
    final String operatingSystem = "Android: " + Build.VERSION.RELEASE;

    String emailAddress;

    String message;

    SupportType supportType;

    String syncDataVersion;

    String syncSequenceNumber;

}
