/*
 * Command-line entry point that reads one calculation request, given as inline JSON or as a JSON
 * file, runs it through CalculationController and prints the outcome to standard output. main
 * parses two mutually exclusive options and picks the calculation from whichever one was given. It
 * then deserializes the request with the shared Gson parser and dispatches to either a leave type
 * calculation or a fiscal year rollover. Failures are reported as a CalculationResponse with
 * status false, followed by exit code 1.
 */
package com.vallenix.calculations;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.vallenix.calculations.controller.CalculationController;
import com.vallenix.calculations.helper.gson.GsonHelper;
import com.vallenix.calculations.model.CalculationEntityRequest;
import com.vallenix.calculations.model.CalculationResponse;
import com.vallenix.calculations.model.CalculationsResult;
import com.vallenix.calculations.model.Message;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.sourceforge.argparse4j.ArgumentParsers;
import net.sourceforge.argparse4j.inf.ArgumentParser;
import net.sourceforge.argparse4j.inf.ArgumentParserException;
import net.sourceforge.argparse4j.inf.Namespace;

public class Calculations {
    /**
     * Exit status for every failure path; the success paths never call System.exit, so they end
     * with status 0.
     */
    private final static int ERROR_CODE = 1;

    /**
     * Uses print rather than println, so the JSON is not followed by a newline.
     */
    private static void sendCalculationResponse(CalculationResponse calculationResponse) {
        System.out.print(GsonHelper.getCommonParser().toJson(calculationResponse));
    }

    private static void sendCalculationResult(CalculationsResult calculationsResult) {
        // Success envelope: status true, a fixed completion message and the calculation result as
        // payload.
        CalculationResponse build = CalculationResponse.builder().status(true).message(Message.FINISH_SUCCESSFULLY.toString()).payload(calculationsResult).build();
        sendCalculationResponse(build);
    }

    private static void sendErrorResponse(Message message) {
        // Error envelope with status false and the message text, and no payload.
        CalculationResponse build = CalculationResponse.builder().status(false).message(message.toString()).build();
        sendCalculationResponse(build);
    }

    /**
     * Returns the parsed request, or null when Gson raises JsonSyntaxException, so callers test
     * for null instead of catching; other runtime exceptions from Gson pass through to the caller.
     */
    public static CalculationEntityRequest isJsonValid(final String inputJson) {
        try {
            return GsonHelper.getCommonParser().fromJson(inputJson, CalculationEntityRequest.class);
        } catch (final JsonSyntaxException e) {
            return null;
        }
    }

    private static void executeLeaveTypeCalculations(CalculationEntityRequest calculationEntityRequest) {
        // A null request is ignored here; main already exits before calling when the request is
        // null.
        if (calculationEntityRequest != null) {
            try {
                final CalculationsResult result = CalculationController.performLeaveTypeCalculations(calculationEntityRequest);
                sendCalculationResult(result);
            } catch (final Exception e) {
                sendErrorResponse(Message.ERROR);
                System.exit(ERROR_CODE);
            }
        }

    }

    private static void fiscalYearCreationCalculation(CalculationEntityRequest calculationEntityRequest) {
        if (calculationEntityRequest != null) {
            try {
                final String fiscalYear = CalculationController.createNewFiscalYear(calculationEntityRequest);
                // Unlike the leave type path, the new fiscal year JSON is printed as is, without
                // the CalculationResponse envelope.
                System.out.print(fiscalYear);
            } catch (final Exception e) {
                sendErrorResponse(Message.ERROR);
                System.exit(ERROR_CODE);
            }
        }
    }

    public static void main(final String[] args) {
        final ArgumentParser parser = ArgumentParsers
                .newFor(Calculations.class.getSimpleName()).build()
                .defaultHelp(true)
                .description("Leave Type Calculations or Close Accrual Year.");
        parser.addArgument(CalculationsType.CLOSE_FISCAL_YEAR.getShortForm(), CalculationsType.CLOSE_FISCAL_YEAR.getFullForm())
                .type(String.class)
                .help("Passing a json file path or pasting a json itself with CalculationEntityRequest after this argument, returns a new fiscal year with data filled.");
        parser.addArgument(CalculationsType.LEAVE_TYPE_CALCULATIONS.getShortForm(), CalculationsType.LEAVE_TYPE_CALCULATIONS.getFullForm())
                .type(String.class)
                .help("Passing a json file path or pasting a json itself with CalculationEntityRequest following this argument, performs the leaveType calculations");

        String calculationTypeArgStr = null;
        String calculationEntityArgStr = null;


        try {
            final Namespace res = parser.parseArgs(args);
            // Values are looked up by each option's normal form, which must match the key
            // argparse4j stores them under. calculationEntityArgStr receives the close fiscal year
            // value, and calculationTypeArgStr receives the leave type value.
            calculationEntityArgStr = res.get(CalculationsType.CLOSE_FISCAL_YEAR.getNormalForm());
            calculationTypeArgStr = res.get(CalculationsType.LEAVE_TYPE_CALCULATIONS.getNormalForm());
        } catch (ArgumentParserException e) {
            // handleError reports the parse problem on standard error before the process exits
            // with code 1.
            parser.handleError(e);
            System.exit(ERROR_CODE);
        }

        // exactly one of the two options must be given
        if (calculationTypeArgStr == null && calculationEntityArgStr == null) {
            sendErrorResponse(Message.ERROR_FILE_REQUIRED);
            System.exit(ERROR_CODE);
        } else if (calculationTypeArgStr != null && calculationEntityArgStr != null) {
            sendErrorResponse(Message.ERROR_TOO_MANY_ARGUMENTS);
            System.exit(ERROR_CODE);
        }

        // After the checks above, exactly one value is non-null, so a null leave type value means
        // the close fiscal year option was given.
        final CalculationsType calculationsType = calculationTypeArgStr == null ? CalculationsType.CLOSE_FISCAL_YEAR : CalculationsType.LEAVE_TYPE_CALCULATIONS;
        // The chosen option's full form, such as --leaveType, is printed on its own line, so any
        // later response JSON follows that line.
        System.out.println(calculationsType.getFullForm());


        final String calculationEntityArg;

        switch (calculationsType) {
            case LEAVE_TYPE_CALCULATIONS:
                calculationEntityArg = calculationTypeArgStr;
                break;
            case CLOSE_FISCAL_YEAR:
                calculationEntityArg = calculationEntityArgStr;
                break;

            // Unreachable for the two constants, but needed so calculationEntityArg is definitely
            // assigned under Java's rules.
            default:
                throw new IllegalStateException("Calculation must have a type");
        }

        // the argument is either inline json or a path to a json file
        if (calculationEntityArg.contains("{")) {
            final CalculationEntityRequest calculationEntityRequest = isJsonValid(calculationEntityArg);
            // Null here means either malformed JSON caught by isJsonValid or JSON that
            // deserializes to null.
            if (calculationEntityRequest == null) {
                sendErrorResponse(Message.ERROR_WRONG_JSON_FORMAT);
                System.exit(ERROR_CODE);
            } else {

                switch (calculationsType) {

                    case LEAVE_TYPE_CALCULATIONS:
                        executeLeaveTypeCalculations(calculationEntityRequest);
                        break;
                    case CLOSE_FISCAL_YEAR:
                        fiscalYearCreationCalculation(calculationEntityRequest);
                        break;


                }
            }


        } else {
            try {
                final File file = new File(calculationEntityArg);
                // A missing path and a directory both report file not found, and System.exit stops
                // the run before any reading starts.
                if (!file.exists() || file.isDirectory()) {
                    sendErrorResponse(Message.ERROR_FILE_NOT_FOUND);
                    System.exit(ERROR_CODE);
                }
                // try-with-resources closes the JsonReader, and with it the FileReader, once
                // dispatch has finished.
                try (final JsonReader reader = new JsonReader(new FileReader(file))) {
                    final CalculationEntityRequest data = GsonHelper.getCommonParser().fromJson(reader, CalculationEntityRequest.class);
                    // A file whose content deserializes to null is reported the same way as
                    // malformed inline JSON.
                    if (data == null) {
                        sendErrorResponse(Message.ERROR_WRONG_JSON_FORMAT);
                        System.exit(ERROR_CODE);
                    }

                    switch (calculationsType) {

                        case LEAVE_TYPE_CALCULATIONS:
                            executeLeaveTypeCalculations(data);
                            break;
                        case CLOSE_FISCAL_YEAR:
                            fiscalYearCreationCalculation(data);
                            break;

                    }

                } catch (final IOException e) {
                    sendErrorResponse(Message.ERROR_WRONG_JSON_FORMAT);
                    System.exit(ERROR_CODE);
                }
            } catch (final Exception e) {
                sendErrorResponse(Message.ERROR);
                System.exit(ERROR_CODE);
            }


        }


    }
}
