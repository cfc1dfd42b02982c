package com.vallenix.android.common;

/**
 * You can´t have two accounts from the same business (tenant) on the same device.
 */
public class SameDomainLoginException extends RuntimeException {

    public SameDomainLoginException() {
    }

    /**
     * AuthController.login throws this from its account callback.
     */
    public SameDomainLoginException(final String message) {
        super(message);
    }

}
