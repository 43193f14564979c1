/*
 * Non-null labels for the proposal screen's start, skip and later buttons.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class PreInvitationButtons(
    val startText: String,
    val skipText: String,
    val laterText: String
): Serializable
