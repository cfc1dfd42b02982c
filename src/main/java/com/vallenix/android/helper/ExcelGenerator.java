/*
 * Builds a one-sheet .xls time-off report for a job and fiscal year with Apache POI, and writes it
 * to a "reports" folder under the app's external documents directory, or under the internal files
 * directory when external storage is missing. createJobSpreadsheet first redefines the palette
 * entries used by leave-type colors. It then fills the sheet from top to bottom: the employer
 * title in rows 0–1, the tenant domain in rows 2–3, job info in rows 5–9, and from row 11 one
 * block per leave type. Every body cell goes through the createCellWithContent overloads, which
 * all end in the twelve-argument version. The static calendar and the lost-days flag are shared by
 * every call; the flag is reset on each run.
 */
package com.vallenix.android.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeOff;
import com.vallenix.calculations.model.CalculationsResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;

public class ExcelGenerator {

    /**
     * Font size in points used for body cells whenever a caller does not pass its own size.
     */
    private static final int EXCEL_NORMAL_SIZE_LETTER = 14;

    /**
     * Reused by createJobInfoForExcel to read the fiscal year start. Because the field is static,
     * every report shares this one instance.
     */
    private static Calendar startOfFiscalYearCalendar = Calendar.getInstance(TimeZone.getDefault());
    private static final DateFormat DEVICE_DATE_FORMAT = DateHelper.DATE_DEVICE_FORMAT;
    /**
     * Becomes true once any leave type's formula text contains "Lost*". It decides whether the
     * lost-time footnote is written after the last block.
     */
    private static boolean shouldShowLostDaysNote = false;

    public static File createJobSpreadsheet(Context context, Job job, FiscalYear fiscalYear, Session session) {
        // The file name is the employer name plus today's device-format date, with slashes turned
        // into dashes. Any remaining \ / : * ? " < > | characters become underscores, so "A/B Co"
        // becomes "A_B Co". A second report on the same day overwrites the first.
        String sanitizedEmployerName = String.format(
                Locale.getDefault(),
                "%s %s",
                job.getEmployerName(),
                DateHelper.getDateDeviceFormat(new Date()).replace("/", "-")
        ).replaceAll("[\\\\/:*?\"<>|]", "_");

        // Put the generated Excel file in the app's external Documents directory.
        File outFileDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                : new File(context.getExternalFilesDir(null), "documents");
        // getExternalFilesDir returns null when shared storage is not available.
        if (outFileDir == null) {
            // Fallback to filesDir if external dir is not available
            outFileDir = context.getFilesDir();
        }
        File reportsDir = new File(outFileDir, "reports");
        // The mkdirs result is ignored. If the folder cannot be made, opening the stream below
        // throws and the method returns null.
        if (!reportsDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            reportsDir.mkdirs();
        }
        File file = new File(reportsDir, sanitizedEmployerName + ".xls");

        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet;
        // The palette must be redefined before any leave-type index is used as a fill, so that
        // header fills show the app's colors.
        changeColorPalette(workbook);
        // createSafeSheetName replaces characters that Excel forbids in sheet names and cuts the
        // name to Excel's length limit.
        sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(job.getEmployeeName() + " Time Off Report"));
        createMainHeaderForExcel(sheet, workbook, job);
        createSecondaryHeaderForExcel(sheet, workbook, session);
        createJobInfoForExcel(sheet, workbook, job, fiscalYear);
        // Leave-type blocks start at row 11, just below the job info rows 5–9.
        createExcelLeaveTypesInfo(sheet, workbook, fiscalYear);


        // Callers get null when writing fails, so they must check the result. The stream is closed
        // by try-with-resources.
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            workbook.write(fileOut);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    /**
     * Writes one block per leave type that has configured accruals and a non-null accrual. A
     * block's height depends on its time offs. Trace from row 11 with two time offs: name and USED
     * on row 11, AVAILABLE on row 12, formula and borrowing on row 13, table header on row 15,
     * entries on rows 16–17, next block at row 20.
     */
    private static void createExcelLeaveTypesInfo(HSSFSheet sheet, HSSFWorkbook workbook, FiscalYear fiscalYear) {
        // A one-element array lets the lambdas advance the row counter, because captured locals
        // must be effectively final.
        final int[] currentRow = new int[]{11};
        shouldShowLostDaysNote = false;
        Stream.of(fiscalYear.getSortedLeaveTypes()).filter(LeaveType::hasConfiguredAccruals).forEach(leaveType -> {
            // The fiscal year is set on the leave type before getAccrual and performCalculations
            // are called on it.
            leaveType.setFiscalYear(fiscalYear);
            // A leave type without an accrual writes nothing and leaves the row counter where it
            // is.
            if(leaveType.getAccrual() == null) return;

            // The name is merged over two rows and columns 0–6. The USED and AVAILABLE labels
            // share those same two rows at columns 8 and 11.
            createCellWithContent(leaveType.getName(), currentRow[0], currentRow[0] + 1, 0, 6, true, workbook, sheet);

            String utilizationTimeUnit = StringUtils.capitalize(fiscalYear.getIncrements().toString());
            CalculationsResult calculation = leaveType.performCalculations();

            createCellWithContent("USED: ", currentRow[0], 8, true, workbook, sheet);
            createCellWithContent(
                    StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculation.getUsed(), utilizationTimeUnit, true),
                    currentRow[0], 11, true, workbook, sheet);

            createCellWithContent("AVAILABLE: ", currentRow[0] + 1, 8, true, workbook, sheet);
            createCellWithContent(
                    StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculation.getAvail(), utilizationTimeUnit, true),
                    currentRow[0] + 1, 11, true, workbook, sheet);

            currentRow[0] += 2;

            // The borrowing line appears only when the borrowed amount is positive. It shares its
            // row with the formula text in column 0.
            if(calculation.getBorrowed() > 0d) {
                createCellWithContent("BORROWING: ", currentRow[0], 8, true, workbook, sheet);
                createCellWithContent(
                        StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculation.getBorrowed(), utilizationTimeUnit, true),
                        currentRow[0], 11, workbook, sheet);
            }

            // The formula is computed as of today. A null result becomes an empty string, so the
            // "Lost*" check below cannot fail.
            String calculations = leaveType.getStringFormulaFromCalculationsInTimeUnit(fiscalYear, fiscalYear.getIncrements(), new DateWithoutTime());
            if(calculations == null) {
                calculations = "";
            }
            createCellWithContent(calculations, currentRow[0], 0, workbook, sheet);

            // The OR keeps the flag true once any earlier leave type has set it.
            shouldShowLostDaysNote = calculations.contains("Lost*") || shouldShowLostDaysNote;

            currentRow[0] += 2;

            // This index is one that changeColorPalette redefined, so the header fill shows the
            // leave type's own RGB. A nonzero color also turns the font white.
            final short color = leaveType.getColor().getExcelColor();
            // The table header spans title 0–3, time used 4–5, start 6–7, end 8–9 and status
            // 10–11. Each cell is centered, bordered and merged within one row.
            createCellWithContent("Title", currentRow[0], currentRow[0], 0, 3, true, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, color, true);
            createCellWithContent("Time Used", currentRow[0], currentRow[0], 4, 5, true, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, color, true);
            createCellWithContent("Start Date", currentRow[0], currentRow[0], 6, 7, true, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, color, true);
            createCellWithContent("End Date", currentRow[0], currentRow[0], 8, 9, true, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, color, true);
            createCellWithContent("Status", currentRow[0], currentRow[0], 10, 11, true, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, color, true);
            currentRow[0] += 1;

            List<TimeOff> timeOffs = leaveType.getSortedTimeOffs();
            // With no time offs, a single bordered message row spans columns 0–11. It is not
            // followed by the +1 step, so the next block starts two rows after the message rather
            // than three.
            if(timeOffs.isEmpty()) {

                String message = TimeOffApplication.getContext().getString(R.string.reports_no_time_off_used_yet);
                createCellWithContent(message, currentRow[0], currentRow[0], 0, 11, false, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, (short) 0, true);
                
            } else {

                Stream.of(timeOffs).forEach(timeOff -> {
                    // The duration is converted from the time off's own unit to the fiscal year's
                    // unit using hours per day. It is then shown with two decimals and a
                    // pluralized unit.
                    String durationFormatted = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(
                            TimeAmount.convertAmountFromUnitToUnit(
                                    timeOff.getDuration(),
                                    timeOff.getIncrements(),
                                    fiscalYear.getIncrements(),
                                    fiscalYear.getHoursPerDay()
                            ),
                            fiscalYear.getIncrements(),
                            true
                    );
                    String status = timeOff.getStatus().toString();
                    String startDate = DEVICE_DATE_FORMAT.format(timeOff.getStart());
                    String endDate = DEVICE_DATE_FORMAT.format(timeOff.getEnd());
                    String title = timeOff.getTitle();

                    // Color 0 means no fill, so data rows keep the default background and black
                    // text.
                    createCellWithContent(title, currentRow[0], currentRow[0], 0, 3, false, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, (short) 0, true);
                    createCellWithContent(durationFormatted, currentRow[0], currentRow[0], 4, 5, false, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, (short) 0, true);
                    createCellWithContent(startDate, currentRow[0], currentRow[0], 6, 7, false, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, (short) 0, true);
                    createCellWithContent(endDate, currentRow[0], currentRow[0], 8, 9, false, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, (short) 0, true);
                    createCellWithContent(status, currentRow[0], currentRow[0], 10, 11, false, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER, true, (short) 0, true);

                    currentRow[0] += 1;
                });

            }

            currentRow[0] += 2;
        });

        // The footnote goes in column 0 of the first row after the last block.
        if(shouldShowLostDaysNote) {
            createCellWithContent(
                    TimeOffApplication.getContext().getString(R.string.lost_time_note),
                    currentRow[0],
                    0,
                    workbook,
                    sheet
            );
        }
    }

    /**
     * Writes the employer name as a 24-point bold centered title merged over rows 0–1 and columns
     * 0–11. Row 1 is created with a cell at column 11 that stays empty under the merge.
     */
    private static void createMainHeaderForExcel(HSSFSheet sheet, HSSFWorkbook workbook, Job job) {
        String title = job.getEmployerName();
        Row secondRowExcel = sheet.createRow(1);
        secondRowExcel.createCell(11);

        Row firstRowExcel = sheet.createRow(0);
        Cell cell = firstRowExcel.createCell(0);
        cell.setCellValue(title);
        Font font = workbook.createFont();
        font.setFontHeightInPoints((short) 24);
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        CellStyle style = workbook.createCellStyle();
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFont(font);
        cell.setCellStyle(style);

        sheet.addMergedRegion(new CellRangeAddress(0,1,0,11));
    }

    private static void createSecondaryHeaderForExcel(HSSFSheet sheet, HSSFWorkbook workbook, Session session) {
        // A null session gives an empty title. Otherwise the title is the domain name for the
        // session's tenant.
        String title = Optional.ofNullable(session)
                .map(currentSession -> UiHelper.getDomainNameForTenant(currentSession.getTenant())).orElse("");
        Row secondRowExcel = sheet.createRow(3);
        secondRowExcel.createCell(11);

        Row firstRowExcel = sheet.createRow(2);
        Cell cell = firstRowExcel.createCell(0);
        cell.setCellValue(title);
        Font font = workbook.createFont();
        font.setFontHeightInPoints((short) 16);
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        CellStyle style = workbook.createCellStyle();
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFont(font);
        cell.setCellStyle(style);

        sheet.addMergedRegion(new CellRangeAddress(2,3,0,11));
    }

    private static void createJobInfoForExcel(HSSFSheet sheet, HSSFWorkbook workbook, Job job, FiscalYear fiscalYear) {

        // The accrual year label uses only the year of the fiscal year start. A fiscal year that
        // spans two calendar years is labeled by its first year.
        startOfFiscalYearCalendar.setTime(fiscalYear.getStartOfFiscalYear());
        int accrualYear = startOfFiscalYearCalendar.get(Calendar.YEAR);
        String startDate = DEVICE_DATE_FORMAT.format(startOfFiscalYearCalendar.getTime());
        String reportCreatedOn = DEVICE_DATE_FORMAT.format(new Date());

        // The title is merged over rows 5–6 and columns 0–6. The creation date sits to its right,
        // with the label at row 5, column 9 and the date at row 6, column 9.
        createCellWithContent("Time Off: Accrual Year " + accrualYear + " Report", 5, 6, 0, 6, true, workbook, sheet);
        createCellWithContent("Accrual Year Began on " + startDate, 7, 0, workbook, sheet);
        // The supervisor and employee lines are skipped when null or empty, which leaves rows 8 or
        // 9 blank.
        if(job.getSupervisorName() != null && !job.getSupervisorName().isEmpty()) {
            createCellWithContent("Supervisor: " + job.getSupervisorName(), 8, 0, workbook, sheet);
        }
        if(job.getEmployeeName() != null && !job.getEmployeeName().isEmpty()) {
            createCellWithContent("Employee: " + job.getEmployeeName(), 9,0, workbook, sheet);
        }
        createCellWithContent("Report Created on: ", 5, 5, 9, 9, true, workbook, sheet);
        createCellWithContent(reportCreatedOn, 6, 9, workbook, sheet);
    }

    /**
     * These overloads chain downward and fill in defaults: not bold, a single unmerged cell,
     * normal font size, no centering, no fill and no border.
     */
    private static void createCellWithContent(String content, int row, int column, HSSFWorkbook workbook, HSSFSheet sheet) {
        createCellWithContent(content, row, column, false, workbook, sheet);
    }
    private static void createCellWithContent(String content, int row, int column, boolean bold, HSSFWorkbook workbook, HSSFSheet sheet) {
        createCellWithContent(content, row, row, column, column, bold, workbook, sheet);
    }
    private static void createCellWithContent(String content, int rowFrom, int rowTo, int columnFrom, int columnTo, HSSFWorkbook workbook, HSSFSheet sheet) {
        createCellWithContent(content, rowFrom, rowTo, columnFrom, columnTo, false, workbook, sheet);
    }
    private static void createCellWithContent(String content, int rowFrom, int rowTo, int columnFrom, int columnTo, boolean bold, HSSFWorkbook workbook, HSSFSheet sheet) {
        createCellWithContent(content, rowFrom, rowTo, columnFrom, columnTo, bold, workbook, sheet, EXCEL_NORMAL_SIZE_LETTER);
    }
    private static void createCellWithContent(String content, int rowFrom, int rowTo, int columnFrom, int columnTo, boolean bold, HSSFWorkbook workbook, HSSFSheet sheet, int fontSize) {
        createCellWithContent(content, rowFrom, rowTo, columnFrom, columnTo, bold, workbook, sheet, fontSize, false, (short) 0, false);
    }

    /**
     * Fetches the row before creating it, because calling createRow on an existing index replaces
     * that row and drops cells already written there. Several calls write to the same row, for
     * example USED and the leave-type name.
     */
    private static void createCellWithContent(String content, int rowFrom, int rowTo, int columnFrom, int columnTo, boolean bold, HSSFWorkbook workbook, HSSFSheet sheet, int fontSize, boolean center, short color, boolean border) {
        Row excelRow = sheet.getRow(rowFrom);
        excelRow = excelRow == null ? sheet.createRow(rowFrom) : excelRow;
        Cell cell = excelRow.createCell(columnFrom);
        cell.setCellValue(content);

        // A new font and style are made for every cell, so no formatting is shared between cells.
        Font font = workbook.createFont();
        font.setFontHeightInPoints((short) fontSize);
        if(bold)
            font.setBoldweight(Font.BOLDWEIGHT_BOLD);

        CellStyle style = workbook.createCellStyle();

        if(border) {
            style.setBorderBottom(CellStyle.BORDER_MEDIUM);
            style.setBottomBorderColor(IndexedColors.BLACK.getIndex());
            style.setBorderLeft(CellStyle.BORDER_MEDIUM);
            style.setLeftBorderColor(IndexedColors.BLACK.getIndex());
            style.setBorderRight(CellStyle.BORDER_MEDIUM);
            style.setRightBorderColor(IndexedColors.BLACK.getIndex());
            style.setBorderTop(CellStyle.BORDER_MEDIUM);
            style.setTopBorderColor(IndexedColors.BLACK.getIndex());
        }

        if(center) {
            style.setAlignment(CellStyle.ALIGN_CENTER);
        }

        // Zero means no fill. Any other value is a palette index used for a solid fill, with white
        // text for contrast.
        if(color != 0) {
            style.setFillForegroundColor(color);
            style.setFillPattern(CellStyle.SOLID_FOREGROUND);
            font.setColor(IndexedColors.WHITE.getIndex());
        }

        style.setFont(font);

        cell.setCellStyle(style);

        // A merged region is added only when the range covers more than one cell. The value and
        // style live in the top-left cell.
        if(rowFrom != rowTo || columnFrom != columnTo) {
            sheet.addMergedRegion(new CellRangeAddress(rowFrom,rowTo,columnFrom,columnTo));
        }
    }

    /**
     * Overwrites the palette entry at each LeaveTypeColor's Excel index with that color's RGB
     * taken from its Android color int. Channel values above 127 become negative bytes but keep
     * the same bits.
     */
    private static void changeColorPalette(HSSFWorkbook workbook) {
        final HSSFPalette palette = workbook.getCustomPalette();
        Stream.of(LeaveTypeColor.values()).forEach(color -> {
            palette.setColorAtIndex(
                    color.getExcelColor(),
                    (byte) Color.red(color.getValue()),
                    (byte) Color.green(color.getValue()),
                    (byte) Color.blue(color.getValue())
            );
        });
    }
}
