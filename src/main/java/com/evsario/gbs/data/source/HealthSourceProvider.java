/*
 * Contract for getting a HealthSource from a Context or a HealthSourceType, with select and reset
 * operations left to implementations.
 */
package com.evsario.gbs.data.source;

import android.content.Context;

public interface HealthSourceProvider {

    HealthSource getSource(Context context);

    HealthSource getSourceByType(HealthSourceType healthSourceType);

    void reset();

    void select(HealthSourceType healthSourceType);
}
