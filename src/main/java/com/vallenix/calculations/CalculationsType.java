/*
 * Defines the two command-line calculation modes, each with the three spellings main needs: a
 * normal form used as the argparse4j result key, a short flag and a long flag.
 * getLeaveTypeCalculations maps a flag string back to its mode.
 */
package com.vallenix.calculations;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import lombok.NonNull;

public enum CalculationsType {

    LEAVE_TYPE_CALCULATIONS("leaveType", "-lt", "--leaveType"),
    CLOSE_FISCAL_YEAR("closeFiscalYear", "-cfy", "--closeFiscalYear");

    private final String normalForm;

    private final String shortForm;

    private final String fullForm;

    CalculationsType(String normalForm, String shortForm, String fullForm) {
        this.normalForm = normalForm;
        this.shortForm = shortForm;
        this.fullForm = fullForm;
    }

    public static CalculationsType getLeaveTypeCalculations(@NonNull final String calculationsType) {
        return Stream.of(CalculationsType.values())
                .filter(new Predicate<CalculationsType>() {
                    @Override
                    public boolean test(CalculationsType calculationType) {
                        return calculationsType.equalsIgnoreCase(calculationType.shortForm) || calculationsType.equalsIgnoreCase(calculationType.fullForm);
                    }
                }).findFirst().orElse(LEAVE_TYPE_CALCULATIONS);
    }

    public String getFullForm() {
        return fullForm;
    }

    public String getNormalForm() {
        return normalForm;
    }

    public String getShortForm() {
        return shortForm;
    }


}
