/*
 * Outcome of one rule check; an ERROR may carry the failing IntegrityError.
 */
package com.vallenix.android.database.integrity.base;

import com.annimon.stream.Optional;

import lombok.Getter;
import lombok.Setter;

@Getter
public enum IntegrityResult {
    OK,
    ERROR;

    @Setter
    Optional<IntegrityError> error = Optional.empty();
}
