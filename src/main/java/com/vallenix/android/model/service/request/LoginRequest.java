package com.vallenix.android.model.service.request;

import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.model.service.commons.GrantType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The domain is not sent: AuthController folds it into the username ("domain/email").
 */
@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
public class LoginRequest extends AuthServiceRequest {

    GrantType grantType;

    String username;

    String password;

    @GsonExclude
    String domain;
}
