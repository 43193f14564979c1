/*
 * Whether and where to show the logo. SurveyFinishActivity checks only showLogo.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class LogoStyle(
    val showLogo: Boolean,
    val position: LogoPosition
): Serializable
