/*
 * Lombok data holder carrying the date at which premium sync expires.
 */
package com.vallenix.android.model.service.response;

import java.util.Date;

import lombok.Data;

@Data
public class PremiumSyncStatusResponse {
	Date syncExpires;
}
