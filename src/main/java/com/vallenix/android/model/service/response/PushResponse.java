/*
 * Lombok push notification data class; its boxed fields may be null when absent, unlike the
 * primitive silent flag.
 */
package com.vallenix.android.model.service.response;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
public class PushResponse {
	boolean silent;
	String timeoffEntityId;
	Boolean timeoffApproved;
	Boolean sync;
	String message;
	String subject;
	Long tenantId;

}
