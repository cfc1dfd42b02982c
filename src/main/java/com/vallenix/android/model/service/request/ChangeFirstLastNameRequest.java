/*
 * Carries a first and last name and, unlike some requests, no client id or secret.
 */
package com.vallenix.android.model.service.request;

import lombok.Builder;
import lombok.Data;
import lombok.Setter;

@Data
@Builder
@Setter
public class ChangeFirstLastNameRequest
{
    String firstName;

    String lastName;
}
