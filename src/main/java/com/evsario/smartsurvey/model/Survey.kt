/*
 * A survey with its language, type, optional properties, rules and questions; every field except
 * surveyType has a default.
 */
package com.evsario.smartsurvey.model

import session.SessionStore

import android.net.Uri

import java.io.Serializable

data class Survey(val id: Int = 0,
                  val langId: Int = 0,
                  val langCode: String = "",
                  val surveyType: SurveyType,
                  val surveyProperties: SurveyProperties? = null,
                  val surveyRulesSettings: List<Rule> = emptyList(),
                  val questions: List<Question> = emptyList()): Serializable {

    /**
     * Rebuilt on each read by appending the logo path and this survey's id to SessionStore.email,
     * so id 7 gives that value followed by /api/image/get-survey-logo?surveyId=7.
     */
    val logoUri: Uri get() = Uri.parse("${SessionStore.email}/api/image/get-survey-logo?surveyId=$id")
}
