/*
 * Survey question model holding its type, text style, ordering fields and answer list.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class Question(val id: Int,
                    val parentId: Int,
                    val answerId: Int,
                    val orderId: Int,
                    val level: Int,
                    val questionType: QuestionType,
                    val questionStyle: QuestionStyle,
                    val questionText: String,
                    val answers: List<Answer>): Serializable {
    /**
     * Returns a new list sorted ascending by orderId, leaving answers untouched; answers with
     * equal orderId keep their original relative order.
     */
    fun getSortedAnswers(): List<Answer> = answers.sortedBy { it.orderId }
}
