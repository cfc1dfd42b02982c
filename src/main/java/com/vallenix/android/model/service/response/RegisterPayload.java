/*
 * Holds the login id, tenant id and token pair from a registration reply, with Gson matching
 * snake_case JSON keys through @SerializedName. Fields stay package-private so
 * RegisterPayload$$Parcelable can read and set them directly for parceling, and Lombok supplies
 * equals and hashCode.
 */
package com.vallenix.android.model.service.response;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Parcel
public class RegisterPayload {
    @SerializedName("access_token")
    String accessToken;
    @SerializedName("login_id")
    Long loginId;
    String refreshToken;
    @SerializedName("tenant_id")
    String tenantId;

    @Override
    public String toString() {
        // Both token values appear in the output.
        return "RegisterPayload(accessToken=" + getAccessToken() + ", refreshToken=" + getRefreshToken() + ", tenantId="
                + getTenantId() + ", loginId=" + getLoginId() + ")";
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public Long getLoginId() {
        return this.loginId;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLoginId(Long loginId) {
        this.loginId = loginId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
