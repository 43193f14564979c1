/*
 * Mutable holder pairing a login with its confirmation code, both starting empty.
 */
package ge.beeline.odp.mvvm.authorization.domain.model

class AccountBuilder(
    var confirmationCode: String = "",
    var login: String = ""
) {

    /**
     * Both fields are vars, so equality and hash follow whatever values are set at the moment of
     * the call.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AccountBuilder) return false

        if (confirmationCode != other.confirmationCode) return false
        if (login != other.login) return false

        return true
    }

    override fun hashCode(): Int {
        var result = confirmationCode.hashCode()
        result = 31 * result + login.hashCode()
        return result
    }

    override fun toString(): String = "AccountBuilder(confirmationCode=$confirmationCode, login=$login)"
}
