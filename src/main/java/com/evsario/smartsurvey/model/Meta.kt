/*
 * Response status and message. isSuccess is true only when status equals 0.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class Meta(
    val status: Int,
    val message: String
) : Serializable {

    val isSuccess: Boolean get() = status == 0
}
