/*
 * Copies the saved login, password and region code onto a query builder for chaining.
 */
package com.evsario.velviren.data

import app.net.QueryBuilder
import app.prefs.Preferences

fun QueryBuilder.applyPreferences(prefs: Preferences): QueryBuilder {
    withLogin(prefs.login2)
        .withPassword(prefs.password2)
        .withRegion(prefs.selectedRegionCode2)
    return this
}
