/*
 * Payload reporting a survey's client state and taken data. Platform defaults to "A" unless the
 * caller passes another value.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class AnswerRequest(
    val surveyId: Int,
    val clientSurveyState: ClientSurveyState,
    val lastActivityDateTime: String,
    val clientId: String?,
    val lang: String,
    val takenSurveyData: List<TakenSurveyData>,
    val platform: String = "A"
): Serializable
