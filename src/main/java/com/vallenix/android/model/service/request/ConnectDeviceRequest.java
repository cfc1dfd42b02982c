/*
 * Describes a device for a tenant. Device type and id are filled in when the object is built, and
 * enabled is always true. The builder and constructor take only tenantId and gcmRegId.
 */
package com.vallenix.android.model.service.request;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.DeviceHelper;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@Setter
public class ConnectDeviceRequest extends AuthServiceRequest
{
    private final String deviceType =
        TimeOffApplication.getContext().getString(R.string.api_device_type);

    private final boolean enabled = true;

    private final String deviceId = DeviceHelper.getDeviceId();

    private final long tenantId;

    /**
     * Gson writes this field as pn_id; it is the only field with a setter, since every other field
     * is final.
     */
    @SerializedName("pn_id")
    private String gcmRegId;
}
