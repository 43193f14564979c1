/*
 * Mutable holder pairing a confirmation code with a login.
 */
package com.evsario.authorization.domain.model

data class AccountBuilder(
    var confirmationCode : String = "",
    var login : String = ""
)
