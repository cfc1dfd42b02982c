package com.vallenix.android.model;

/**
 * Serialized by name; the server sends PERSONAL for personal tenants and BUSINESS for business ones.
 */
public enum TenantType {
    PERSONAL,
    BUSINESS
}
