/*
 * Builder-made sync payload pairing the device id with tenant, sequence number, data version,
 * SyncData list, queue count and timestamp; three fields take snake_case JSON names.
 */
package com.vallenix.android.model.service.request;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.helper.DeviceHelper;
import com.vallenix.android.model.service.commons.SyncData;

import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class SyncRequest {

    /**
     * Read from DeviceHelper once per instance; the builder cannot override it.
     */
    final String deviceId = DeviceHelper.getDeviceId();

    Long tenantId;

    @SerializedName("sync_sequence_number")
    long sequenceNumber;

    @SerializedName("sync_data_version")
    Integer dataVersion;

    @SerializedName("sync_data")
    List<SyncData> data;

    Integer queueCount;

    Date timeStamp;

}
