/*
 * Bundles a list of SyncData entities with a user id, database version, sync timestamp, sync
 * sequence number and automatic-sync flag; Lombok generates a builder and both constructors.
 */
package com.vallenix.android.model;

import com.vallenix.android.model.service.commons.SyncData;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LocalData {
    List<SyncData> entities;
    String userId;
    Integer databaseVersion;
    Date syncTimestamp;
    long syncSequenceNumber;
    boolean automaticSyncEnabled;
}
