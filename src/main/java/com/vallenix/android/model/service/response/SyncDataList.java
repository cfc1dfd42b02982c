/*
 * Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.vallenix.android.model.service.response;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.model.service.commons.SyncData;

import java.util.List;

import lombok.Data;

/**
 * @class SyncDataList
 * @description Container element like {  "sync_data" : [...] }
 */
@Data
public class SyncDataList<T> {
    @SerializedName("sync_data")
    List<SyncData<T>> data;
    long syncSequenceNumber;
}
