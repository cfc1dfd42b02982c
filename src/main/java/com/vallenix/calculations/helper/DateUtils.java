/*
 * Re-exports Apache Commons Lang's date helpers under this package, unchanged.
 */
package com.vallenix.calculations.helper;

public class DateUtils extends org.apache.commons.lang3.time.DateUtils {
}
