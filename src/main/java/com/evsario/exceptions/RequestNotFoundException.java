/*
 * SpiceException with a null message that only subclasses or this package can construct.
 */
package com.evsario.exceptions;

import com.octo.android.robospice.persistence.exception.SpiceException;

public class RequestNotFoundException extends SpiceException {

    protected RequestNotFoundException() {
        super((String) null);
    }
}
