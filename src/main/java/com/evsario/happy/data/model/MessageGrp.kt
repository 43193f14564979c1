package com.evsario.happy.data.model

import s2.c_2

/**
 * Message in a token response; text is nullable, code is an Int.
 */
data class MessageGrp(
    @c_2("text") val text: String?,
    @c_2("code") val code: Int
)
