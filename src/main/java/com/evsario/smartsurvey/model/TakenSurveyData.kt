/*
 * Holds one answer, tagged with its question id, parent question id and question type.
 */
package com.evsario.smartsurvey.model

data class TakenSurveyData(
    private val questionId: Int,
    private val parentQuestionId: Int,
    private val questionType: QuestionType,
    private val answer: String
)
