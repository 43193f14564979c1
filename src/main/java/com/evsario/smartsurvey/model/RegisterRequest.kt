/*
 * Carries a nullable client id, the survey id, a language code and the rules listed as registering
 * events.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class RegisterRequest(val clientId: String?,
                           val surveyId: Int,
                           val lang: String,
                           val registeringEvents: List<Rule>): Serializable
