/*
 * A checked Throwable type with no members of its own; it extends Throwable directly rather than
 * Exception.
 */
package com.vallenix.android.common;

public class LoggedException extends Throwable {

}
