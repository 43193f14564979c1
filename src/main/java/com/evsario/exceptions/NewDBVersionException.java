/*
 * Checked exception with no state or constructors of its own.
 */
package com.evsario.exceptions;

public class NewDBVersionException extends Exception {
}
