/*
 * Gson-mapped answer option in a sync question, carrying a choice string, a command, and sync
 * sequence and data version numbers.
 */
package com.vallenix.android.model.service.response;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class Answer {
	String choice;
	Command command;
	@SerializedName(value = "sync_sequence_number")
	int sequenceNumber;
	/**
	 * Boxed Integer, so an absent sync_data_version stays null rather than zero.
	 */
	@SerializedName(value = "sync_data_version")
	Integer dataVersion;
}
