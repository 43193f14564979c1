package com.evsario.happy.data.model

import s2.c_2

/**
 * Parsed from the decrypted token response; token becomes the URL's stkn value.
 */
data class TokenResponse(
    @c_2("token") val token: String,
    @c_2("message") val message: MessageGrp
)
