/*
 * Lombok builder-made password-reset request with an email address; domain is marked @GsonExclude.
 */
package com.vallenix.android.model.service.request;

import com.vallenix.android.common.GsonExclude;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ResetPasswordRequest {

    @GsonExclude
    String domain;

    String emailAddress;

}
