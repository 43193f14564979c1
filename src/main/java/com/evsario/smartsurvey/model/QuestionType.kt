/*
 * Answer input kinds for a question, matched by Gson to the string codes "1" through "4".
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class QuestionType: Serializable {
    @SerializedName("1") RADIO,
    @SerializedName("2") RATING,
    @SerializedName("3") CHECKBOX,
    @SerializedName("4") TEXT
}
