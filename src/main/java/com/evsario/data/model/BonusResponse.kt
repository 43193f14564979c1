package com.evsario.data.model

import com.evsario.data.ussdmenu.Error

/**
 * The bonus-code reply: the server's message, its code telling success from failure.
 */
class BonusResponse(val message: Error = Error())
