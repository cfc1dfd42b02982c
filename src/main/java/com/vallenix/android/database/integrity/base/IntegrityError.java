/*
 * Exception carrying a rule's description, numeric code and free-text information. Lombok
 * generates accessors, equality that includes the superclass, and a builder.
 */
package com.vallenix.android.database.integrity.base;

import java.util.Locale;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class IntegrityError extends Exception {

    String description;
    int code;
    String information;

    /**
     * Uses the rule's description, not its errorDescription; for CONSECUTIVE_FISCAL_YEAR the code
     * is 991.
     */
    public static IntegrityError build(IntegrityRuleType ruleType, String additionalInfo) {
        return IntegrityError.builder()
                .description(ruleType.getDescription())
                .code(ruleType.getErrorCode())
                .information(additionalInfo)
                .build();
    }

    @Override
    public String getMessage() {
        // Locale.US keeps the code in ASCII digits, so 990 prints as "Code: 990".
        return String.format(Locale.US, "Description: %s\nCode: %d\nInformation: %s",
                description,
                code,
                information);
    }

}
