/*
 * Lists the colours a leave type can take, each pairing an Android colour value with an Apache POI
 * indexed colour for spreadsheet cells. Gson reads and writes the lower-case names given in
 * SerializedName; DISABLED has none, so Gson uses its constant name.
 */
package com.vallenix.android.model;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * color schema used for leave type
 */
public enum LeaveTypeColor {
    @SerializedName("blue")
    BLUE(R.color.blue, IndexedColors.BLUE.getIndex()),
    @SerializedName("deep_orange")
    DEEP_ORANGE(R.color.deep_orange, IndexedColors.MAROON.getIndex()),
    @SerializedName("brown")
    BROWN(R.color.brown, IndexedColors.BROWN.getIndex()),
    @SerializedName("green")
    GREEN(R.color.green, IndexedColors.BRIGHT_GREEN.getIndex()),
    @SerializedName("marine")
    MARINE(R.color.marine, IndexedColors.AQUA.getIndex()),
    @SerializedName("orange")
    ORANGE(R.color.leaveTypeOrange, IndexedColors.ORANGE.getIndex()),
    @SerializedName("light_green")
    LIGHT_GREEN(R.color.light_green, IndexedColors.SEA_GREEN.getIndex()),
    @SerializedName("purple")
    PURPLE(R.color.purple, IndexedColors.VIOLET.getIndex()),
    @SerializedName("red")
    RED(R.color.red, IndexedColors.RED.getIndex()),
    @SerializedName("pink")
    PINK(R.color.pink, IndexedColors.PINK.getIndex()),
    @SerializedName("teal")
    TEAL(R.color.teal, IndexedColors.TEAL.getIndex()),
    @SerializedName("yellow")
    YELLOW(R.color.yellow, IndexedColors.YELLOW.getIndex()),
    @SerializedName("silver")
    SILVER(R.color.silver, IndexedColors.GREY_80_PERCENT.getIndex()),
    DISABLED(R.color.gray, IndexedColors.GREY_40_PERCENT.getIndex());

    // apache POI colours
    private short excelColor;
    //  application colours
    private final int value;

    /**
     * Runs once for each constant when the enum is first loaded and resolves the colour resource
     * through the application context, so that context must exist before any LeaveTypeColor is
     * used.
     */
    LeaveTypeColor(int colorName, short excelColor) {
        this.excelColor = excelColor;
        Resources resources = TimeOffApplication.getContext().getResources();
        this.value = resources.getColor(colorName);
    }

    /**
     * Return the colour as an RGB hex string without alpha
     */
    public String getHexColor() {
        // Masking with 0xFFFFFF drops the alpha byte before formatting the value as six upper-case
        // hex digits, zero-padded. For example, 0xFF2196F3 yields "#2196F3" and 0xFF00000A yields
        // "#00000A".
        return String.format("#%06X", (0xFFFFFF & value));
    }

    public short getExcelColor() {
        return excelColor;
    }

    public int getValue() {
        return value;
    }
}
