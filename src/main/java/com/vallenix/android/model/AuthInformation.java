/*
 * Holds an access token together with its type, scope, expiry, refresh token, tenant and login id.
 * Lombok supplies the accessors, builder and constructors, and Parceler makes it parcelable.
 */
package com.vallenix.android.model;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class AuthInformation {

    private static final String TOKEN_TYPE = "Bearer";

    String accessToken;

    int expiresIn;

    /**
     * Lombok's null check rejects null in the setter and constructors. The builder falls back to
     * "Bearer" when no value is given.
     */
    @NonNull
    @Builder.Default
    String tokenType = TOKEN_TYPE;

    String scope;

    String refreshToken;

    String tenantId;

    Long loginId;
}
