/*
 * Text styles for a question, matched by Gson to the string codes "0" through "3".
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class QuestionStyle: Serializable {
    @SerializedName("0") NORMAL,
    @SerializedName("1") BOLD,
    @SerializedName("2") ITALIC,
    @SerializedName("3") BOLD_ITALIC
}
