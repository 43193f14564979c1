/*
 * Pairs the account flag with the link URI, which is null when unresolved.
 */
package com.evsario.splash.domain.model

import android.net.Uri

data class DynamicLinkData(
    val accountExists: Boolean,
    val uri: Uri?,
)
