/*
 * One answer choice, with an optional rating and an optional follow-up child Question.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class Answer(
    val orderId: Int,
    val text: String?,
    val condition: Int,
    val rating: Rating?,
    val childQuestion: Question?
) : Serializable
