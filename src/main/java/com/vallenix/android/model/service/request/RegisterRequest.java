/*
 * Sign-up body built through Lombok's builder. Equality also compares the AuthServiceRequest
 * fields, because of callSuper.
 */
package com.vallenix.android.model.service.request;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@Builder
@EqualsAndHashCode(callSuper = true)
public class RegisterRequest extends AuthServiceRequest {

    String firstName;

    String lastName;

    String username;

    String password;

    boolean newsletterSubscribe;
}
