/*
 * Describes one change to a synced entity, with a generic payload; Lombok supplies the builder and
 * accessors.
 */
package com.vallenix.android.model.service.commons;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Data
@Builder
public class SyncData<T> {

   @SerializedName("entity")
   EntityType entityType;

   @SerializedName("entity_id")
   String entityId;

   @SerializedName("sync_sequence_number")
   Long sequenceNumber;

   Operation operation;

   T data;

   /**
    * If the builder is given no time, it uses the creation time; a null time stamp in the builder
    * or setter throws an exception.
    */
   @SerializedName("time_stamp")
   @NonNull
   @Builder.Default
   Date timeStamp = Calendar.getInstance().getTime();
}
