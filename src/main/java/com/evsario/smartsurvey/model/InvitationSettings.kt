/*
 * Invitation styling. SurveyFinishActivity reads logoStyle, and only screenUploadStyle may be
 * null.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class InvitationSettings(
    val logoStyle: LogoStyle,
    val submitButtonStyle: SubmitButtonStyle,
    val screenUploadStyle: ScreenUploadStyle?
): Serializable
