package com.evsario.data.model

/**
 * The e-SIM message reply (decrypted JSON): the message shown to the user.
 */
data class EsimMessageData(val message: EsimMessage)
