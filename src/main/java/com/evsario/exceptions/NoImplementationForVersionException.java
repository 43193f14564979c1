/*
 * Unchecked exception whose message reads "no implementation for v" followed by the version.
 */
package com.evsario.exceptions;

public class NoImplementationForVersionException extends IllegalStateException {

    public NoImplementationForVersionException(int version) {
        super("no implementation for v" + version);
    }
}
