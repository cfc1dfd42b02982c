/*
 * Carries newUsername and currentPassword along with the client id and secret inherited from
 * AuthServiceRequest.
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
public class ChangeEmailRequest extends AuthServiceRequest
{
    String newUsername;

    String currentPassword;
}
