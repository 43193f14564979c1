/*
 * Empty type whose public no-argument constructor is kept by the @Keep annotation.
 */
package com.evsario.data.gbs;

import androidx.annotation.Keep;

public class GbsBonusMessage {

    @Keep
    public GbsBonusMessage() {
    }
}
