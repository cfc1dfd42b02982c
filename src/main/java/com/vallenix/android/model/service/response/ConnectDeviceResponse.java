/*
 * Lombok data holder for the two link strings of a connect-device response.
 */
package com.vallenix.android.model.service.response;

import lombok.Data;

@Data
public class ConnectDeviceResponse {
	String timeoffLink;
	String signupLink;
}
