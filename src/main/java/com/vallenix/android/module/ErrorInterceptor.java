package com.vallenix.android.module;

import com.annimon.stream.Objects;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.service.response.ErrorResponse;
import com.vallenix.android.model.service.response.ServiceResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns responses whose JSON status is false into failures, so callers see an error code and the
 * server's message.
 */
public class ErrorInterceptor implements Interceptor {

  private static final Gson PARSER = GsonHelper.getServiceParser();

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response originalResponse = chain.proceed(request);

    String bodyString = originalResponse.body().string();
    MediaType mediaType = originalResponse.body().contentType();

    // A body that is not JSON, a null parse result, or any status other than false, passes the
    // response through unchanged.
    ServiceResponse error;
    try {
      error = PARSER.fromJson(bodyString, ServiceResponse.class);
    } catch (JsonParseException e) {
      error = null;
    }

    Response.Builder responseBuilder = originalResponse.newBuilder().body(ResponseBody.create(mediaType, bodyString));

    if(error == null || !Objects.equals(error.getStatus(), false)) {
      // The body string cost us the input stream, create a new response to avoid closing the already consumed response.
      return responseBuilder.build();
    }
    // A 401 keeps its code; the message is replaced only when the body has an error description.
    if(originalResponse.code() == 401) {
      ErrorResponse response = GsonHelper.getServiceParser().fromJson(bodyString, ErrorResponse.class);
      if(response != null && response.getErrorDescription() != null) {
        responseBuilder.message(response.getErrorDescription());
      }
    } else {
      // Other failures become 406 even if the server sent 200, so the call counts as unsuccessful.
      // A missing message becomes empty, so callers show their own text.
      responseBuilder.code(406);
      responseBuilder.message(Objects.toString(error.getMessage(), ""));
    }

    return responseBuilder.build();
  }
}
