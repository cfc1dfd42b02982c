/*
 * Fixed user-facing texts for command-line outcomes: argument errors, file and JSON problems, a
 * general error and success.
 */
package com.vallenix.calculations.model;

public enum Message {
    ERROR_WRONG_CALCULATION_TYPE("Please set fist parameter to either leaveTypeCalculations, or closeFiscalYear"),
    ERROR_FILE_REQUIRED("The file path is required."),
    ERROR_TOO_MANY_ARGUMENTS("Please only use one calculation type"),
    ERROR_FILE_NOT_FOUND("The file does not exist."),
    ERROR_WRONG_JSON_FORMAT("The json format is wrong."),
    ERROR("An error has been occurred."),
    FINISH_SUCCESSFULLY("The calculations finished successfully");

    private final String message;

    Message(String messageString) {
        this.message = messageString;
    }

    /**
     * Returns the text, so printing a constant shows its message rather than its name.
     */
    @Override
    public String toString() {
        return message;
    }
}
