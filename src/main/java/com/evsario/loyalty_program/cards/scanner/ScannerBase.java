/*
 * Abstract class with no members, so subclasses gain only the type.
 */
package com.evsario.loyalty_program.cards.scanner;

public abstract class ScannerBase {
}
