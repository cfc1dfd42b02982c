/*
 * Builder-made newsletter request adding name, email and a BooleanString subscribe flag to
 * AuthServiceRequest; equality also compares inherited fields.
 */
package com.vallenix.android.model.service.request;

import com.vallenix.android.model.service.commons.BooleanString;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
public class SubscribeToNewsletterRequest extends AuthServiceRequest {

    String emailAddress;

    String firstName;

    String lastName;

    BooleanString subscribe;

}
