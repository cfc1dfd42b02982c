/*
 * Lists the two build environments and maps each to and from its lowercase name.
 */
package com.vallenix.android;

import com.annimon.stream.Objects;
import com.annimon.stream.Stream;

public enum BuildType {
    STAGING, PRODUCTION;

    /**
     * Matches by toString, so only exact lowercase "production" or "staging" match; other input,
     * or null, yields null.
     */
    public static BuildType fromString(String type) {
        return Stream.of(values())
                .filter(t -> Objects.equals(t.toString(), type))
                .findFirst()
                .orElse(null);
    }

    @Override
    public String toString() {
        switch (this) {
            case PRODUCTION:
                return "production";
            case STAGING:
                return "staging";
            default:
                throw new IllegalStateException("Illegal build type");
        }
    }
}
