package com.evsario.smartsurvey.model

import java.io.Serializable
import s2.c_2

/**
 * Annotated codes "1"–"3" follow declaration order, each one more than its ordinal.
 */
enum class LogoPosition : Serializable {
    @c_2("1")
    TOP_LEFT,

    @c_2("2")
    TOP_CENTER,

    @c_2("3")
    TOP_RIGHT,
}
