/*
 * Reply that begins a sync, carrying a command, sequence number, data version, queue count,
 * timestamp and a prompt; command has no @SerializedName, so Gson matches it by field name.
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
public class StartSyncPayload {

    Command command;

    @SerializedName("sync_sequence_number")
    Long sequenceNumber;
    @SerializedName("sync_data_version")
    Integer dataVersion;

    @SerializedName("queue_count")
    String   queueCount;

    @SerializedName("time_stamp")
    Date     timeStamp;

    @SerializedName("prompt")
    QuestionSync prompt;
}
