/*
 * Submit button label text together with its horizontal position.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class SubmitButtonStyle(val text: String,
                             val position: SubmitButtonPosition): Serializable
