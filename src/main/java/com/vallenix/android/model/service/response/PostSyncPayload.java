/*
 * Gson-mapped sync payload holding a sequence number, where -1 signals that a new sync is
 * required.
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
public class PostSyncPayload {
	private final static int REQUIRE_NEW_SYNC_SEQUENCE_CODE = -1;
	@SerializedName(value = "sync_sequence_number")
	Integer sequenceNumber;

	/**
	 * The Integer is unboxed for the comparison, so sequenceNumber must be non-null; -1 gives
	 * true, others false.
	 */
	public boolean requireNewSync() {
		return sequenceNumber == REQUIRE_NEW_SYNC_SEQUENCE_CODE;
	}
}
