/*
 * Tests the Calculations command line. Each case launches it with --leaveType or
 * --closeFiscalYear, or the short forms -lt and -cfy, pointing at a file under examples or at
 * inline JSON. It then checks the exit code, the echoed option and the response JSON. Success
 * gives exit code 0 and status true with a payload, and each refusal gives exit code 1, status
 * false and the text of a Message constant. run stores the exit code and option in fields that
 * assertError reads afterwards, so run must come first.
 */
package com.vallenix.calculations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenix.calculations.model.Message;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs Calculations.main in a child JVM, since it ends with System.exit, and reads what it prints:
 * the chosen option on one line, then the JSON.
 */
public class CalculationsTest {

    /**
     * Set by each run and read by assertError; a later run overwrites them.
     */
    private int exitCode;
    private String option;

    private JsonObject run(String... args) throws Exception {
        // The child uses this JVM's own java binary and classpath, so it loads the same compiled
        // Calculations and resolves example paths from the same working directory.
        List<String> command = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Calculations.class.getName()));
        command.addAll(Arrays.asList(args));
        // Standard error goes straight to the test's output, so only standard output is parsed.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // All output is read before waitFor, so the child never blocks on a full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        exitCode = process.waitFor();
        // Everything before the first brace is the option line, which trims to "" when no option
        // was taken. Output with no brace makes indexOf return -1 and substring throw.
        option = out.substring(0, out.indexOf('{')).trim();
        return JsonParser.parseString(out.substring(out.indexOf('{'))).getAsJsonObject();
    }

    private void assertError(JsonObject response, String expectedOption, Message message) {
        assertEquals(1, exitCode);
        assertEquals(expectedOption, option);
        assertFalse(response.get("status").getAsBoolean());
        assertEquals(message.toString(), response.get("message").getAsString());
    }

    @Test
    public void leaveTypeGivesTheBalancesAsOfTheDate() throws Exception {
        JsonObject response = run("--leaveType", "examples/leave-type.json");
        assertEquals(0, exitCode);
        assertEquals("--leaveType", option);
        assertTrue(response.get("status").getAsBoolean());
        // parseString is lenient, so these unquoted keys and the bare days value parse, and the
        // parsed objects compare equal whatever their key order.
        assertEquals(JsonParser.parseString("{total:20,remaining:10,used:2.5,available:12.5,reserved:5,avail:5,pending:1,"
                + "rollover:2,manuallyAdded:0,borrowed:0,lost:0,unit:days}"), response.get("payload"));

        // Rolled-over time that expires with the accrual year is kept until the year ends.
        JsonObject request = JsonParser.parseString(Files.readString(Paths.get("examples/leave-type.json"))).getAsJsonObject();
        // The changed request is passed as JSON text instead of a path, which the option accepts
        // as well.
        request.getAsJsonObject("leaveType").getAsJsonObject("accruals").getAsJsonObject("rollover")
                .add("expiration", JsonParser.parseString("{mode:fiscalYear}"));
        JsonObject kept = run("--leaveType", request.toString()).getAsJsonObject("payload");
        assertEquals(Arrays.asList(0.0, 12.5), Arrays.asList(kept.get("lost").getAsDouble(), kept.get("available").getAsDouble()));
    }

    @Test
    public void closeFiscalYearCarriesRolloverAndCrossingTimeOffsIntoTheNextYear() throws Exception {
        // The short -cfy is echoed in its long form.
        JsonObject year = run("-cfy", "examples/close-fiscal-year.json");
        assertEquals(0, exitCode);
        assertEquals("--closeFiscalYear", option);
        assertEquals("2024-01-01", year.get("this_fy_begins_date").getAsString());
        JsonObject vacation = year.getAsJsonArray("leaveTypes").get(0).getAsJsonObject();
        assertEquals(5.0, vacation.get("rollFromLast").getAsDouble(), 1e-9);
        assertEquals("2024-03-31", vacation.getAsJsonObject("accruals").getAsJsonObject("rollover").getAsJsonObject("expiration").get("date").getAsString());
        List<String> starts = new ArrayList<>();
        for (JsonElement timeOff : vacation.getAsJsonArray("timeOffs")) {
            starts.add(timeOff.getAsJsonObject().get("start").getAsString());
        }
        // The time off starting 2023-12-27 is kept in the year that begins 2024-01-01, beside one
        // that starts inside that year.
        assertEquals(Arrays.asList("2023-12-27", "2024-01-15"), starts);
        JsonObject sick = year.getAsJsonArray("leaveTypes").get(1).getAsJsonObject();
        assertEquals(0.0, sick.get("rollFromLast").getAsDouble(), 0);
        assertEquals(0, sick.getAsJsonArray("timeOffs").size());
    }

    @Test
    public void noneOrBothOptionsAreRefused() throws Exception {
        // Neither option gives an empty option line, and both together are refused before either
        // is echoed.
        assertError(run(), "", Message.ERROR_FILE_REQUIRED);
        assertError(run("-lt", "examples/leave-type.json", "-cfy", "examples/close-fiscal-year.json"), "", Message.ERROR_TOO_MANY_ARGUMENTS);
    }

    @Test
    public void malformedJsonOrMissingFileIsRefused() throws Exception {
        assertError(run("-lt", "{\"leaveType\": {"), "--leaveType", Message.ERROR_WRONG_JSON_FORMAT);
        assertError(run("--closeFiscalYear", "examples/missing.json"), "--closeFiscalYear", Message.ERROR_FILE_NOT_FOUND);
        // The empty file exists, so it fails as bad JSON rather than as a missing file.
        File empty = File.createTempFile("empty", ".json");
        empty.deleteOnExit();
        assertError(run("-lt", empty.getPath()), "--leaveType", Message.ERROR_WRONG_JSON_FORMAT);
    }
}
