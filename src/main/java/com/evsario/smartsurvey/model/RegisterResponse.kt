/*
 * Accessibility flag and wait time default to false and empty when left out of a Kotlin
 * constructor call.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class RegisterResponse(val issurveyaccesible: Boolean = false,
                            val timewaitsurvey: String = "",
                            val meta: Meta): Serializable
