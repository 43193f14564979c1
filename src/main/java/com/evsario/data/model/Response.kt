package com.evsario.data.model

import com.evsario.data.ussdmenu.Error

/**
 * A plain result reply: the outcome, shown to the user as its text.
 */
class Response(val result: Error = Error())
