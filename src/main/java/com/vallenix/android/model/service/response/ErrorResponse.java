/*
 * Read-only error body: an error string and its description, exposed through getters.
 */
package com.vallenix.android.model.service.response;

public class ErrorResponse {
	String error;
	String errorDescription;

	public String getError() {
		return error;
	}

	public String getErrorDescription() {
		return errorDescription;
	}
}
