/*
 * Auth request that always sends the refresh-token grant. The token is final, so Lombok's @Data
 * makes it a required constructor argument.
 */
package com.vallenix.android.model.service.request;

import com.vallenix.android.model.service.commons.GrantType;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RefreshTokenRequest extends AuthServiceRequest {

    final GrantType grantType = GrantType.REFRESH_TOKEN;

    final String refreshToken;
}
