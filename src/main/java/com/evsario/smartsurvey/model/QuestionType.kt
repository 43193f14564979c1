package com.evsario.smartsurvey.model

import java.io.Serializable

import serialization.ApiValue

/**
 * Codes start at 1 here, unlike QuestionStyle, whose codes start at 0.
 */
enum class QuestionType: Serializable {
    @ApiValue("1") RADIO,
    @ApiValue("2") RATING,
    @ApiValue("3") CHECKBOX,
    @ApiValue("4") TEXT
}
