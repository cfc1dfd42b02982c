/*
 * Request body with a user's email, names, gcmRegId and numeric tenant id.
 */
package com.vallenix.android.model.service.request;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LogRequest {

    String email;

    String firstName;

    String lastName;

    String gcmRegId;

    long tenantId;
}
