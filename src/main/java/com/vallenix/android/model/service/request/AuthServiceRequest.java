/*
 * Base for requests that carry the API client id and secret, both read from string resources when
 * an instance is built.
 */
package com.vallenix.android.model.service.request;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

public class AuthServiceRequest
{
   /**
    * The application context must already be available when any subclass is constructed.
    */
   private final String clientId =
      TimeOffApplication.getContext().getString(R.string.api_client_id);

   private final String clientSecret =
      TimeOffApplication.getContext().getString(R.string.api_client_secret);
}
