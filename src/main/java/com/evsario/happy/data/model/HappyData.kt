/*
 * Carries the token, ids, language and final URL from one fetch.
 */
package com.evsario.happy.data.model

data class HappyData(
    val token: String,
    val txid: String,
    val language: String,
    val versionName: String,
    val formattedUrl: String
)
