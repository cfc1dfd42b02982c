/*
 * Carries currentPassword, resetPassword and confirmResetPassword along with the inherited client
 * id and secret; Lombok generates the builder, accessors and equality.
 */
package com.vallenix.android.model.service.request;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@Setter
public class ChangePasswordRequest extends AuthServiceRequest
{
    private String currentPassword;

    private String resetPassword;

    private String confirmResetPassword;
}
