/*
 * Re-exports Apache Commons Lang's object helpers under this package, unchanged.
 */
package com.vallenix.calculations.helper;

public class ObjectUtils extends org.apache.commons.lang3.ObjectUtils {
}
