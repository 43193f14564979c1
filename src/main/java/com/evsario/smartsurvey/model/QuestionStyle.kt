package com.evsario.smartsurvey.model

import java.io.Serializable

import serialization.ApiValue

/**
 * Codes start at 0 here, unlike QuestionType, whose codes start at 1.
 */
enum class QuestionStyle: Serializable {
    @ApiValue("0") NORMAL,
    @ApiValue("1") BOLD,
    @ApiValue("2") ITALIC,
    @ApiValue("3") BOLD_ITALIC
}
