package com.evsario.smartsurvey.model

import java.io.Serializable
import s2.c_2

/**
 * Annotated codes run opposite to declaration order: PASSED is ordinal 0 but "3".
 */
enum class ClientSurveyState : Serializable {
    @c_2("3")
    PASSED,

    @c_2("2")
    REFUSED,

    @c_2("1")
    POSTPONED,
}
