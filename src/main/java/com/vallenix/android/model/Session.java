/*
 * Holds the signed-in user's session on top of Account. Lombok generates accessors, equality and
 * toString that include the superclass, a builder and constructors, and @Parcel makes it wrappable
 * by Parceler. isValid, getAccessToken and getHttpHeaders all depend on the token type and access
 * token in authInfo.
 */
package com.vallenix.android.model;

import com.annimon.stream.Optional;
import com.vallenix.android.helper.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.parceler.Parcel;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class Session extends Account {
    /**
     * Used as the builder default for databaseVersion.
     */
    public static final int CURRENT_DATABASE_VERSION = 1;
    AuthInformation authInfo;
    String email;
    String userId;
    @Builder.Default
    Integer databaseVersion = CURRENT_DATABASE_VERSION;
    Date syncTimestamp;
    long syncSequenceNumber;
    @Deprecated
    String gcmRegId;
    @Deprecated
    String timeOffLink;
    @Builder.Default
    boolean guest = false;

    /**
     * Returns true only if the complete name, the email, the access token and the token type are
     * all non-empty and authInfo is not null.
     */
    public boolean isValid() {
        return !StringUtils.stringIsNullOrEmpty(getCompleteName()) && !StringUtils.stringIsNullOrEmpty(getEmail())
                && getAuthInfo() != null && !StringUtils.stringIsNullOrEmpty(getAuthInfo().getAccessToken())
                && !StringUtils.stringIsNullOrEmpty(getAuthInfo().getTokenType());
    }

    // "<tokenType> <accessToken>", or null when either part is missing
    public String getAccessToken() {
        return Optional.ofNullable(getAuthInfo())
                .filter(authInformation -> !StringUtils.stringIsNullOrEmpty(authInformation.getAccessToken())
                        && !StringUtils.stringIsNullOrEmpty(authInformation.getTokenType()))
                .map(authInformation -> {
                    // For example, token type "Bearer" with access token "abc" gives "Bearer abc".
                    return String.format("%s %s", authInformation.getTokenType(), authInformation.getAccessToken());
                })
                .orElse(null);
    }

    /**
     * Builds a new mutable map on every call. It holds an Authorization entry only when
     * getAccessToken gives a non-empty value, and is otherwise empty.
     */
    public Map<String, String> getHttpHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (!StringUtils.stringIsNullOrEmpty(getAccessToken())) {
            headers.put("Authorization", getAccessToken());
        }

        return headers;
    }

}
