/*
 * Parsed reply to a link request; the repository reads only message.
 */
package com.evsario.invite_friend.data.model

import com.evsario.data.ussdmenu.Error

data class GenerateNewLinkResponse(
    private val link: String,
    val message: Error,
)
