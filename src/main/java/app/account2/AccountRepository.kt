/*
 * Declares the linked-account operations. Most suspend; the calls that change links or nicknames
 * report their outcome as an Error value, while clear and the two save methods are plain,
 * non-suspending calls.
 */
package app.account2

import com.evsario.data.model.AccountData
import com.evsario.data.model.Managers
import com.evsario.data.ussdmenu.Error

/**
 * The linked-accounts calls: the numbers this account manages and the managers of this number.
 */
interface AccountRepository {
    suspend fun changeNickname(nickname: String, ctn: String): Error

    suspend fun deleteLinkedAccount(linkedLogin: String): Error

    suspend fun getManagers(): Managers

    suspend fun getAccount(): AccountData

    /**
     * Accepts a null AccountData, unlike saveAccountData.
     */
    fun saveTargetingTemplates(accountData: AccountData?)

    suspend fun linkAccount(nickname: String, linkedAccountLogin: String): Error

    suspend fun confirmAccountLinking(invitedAccount: String, code: String): Error

    fun clear()

    suspend fun deleteLinkedManager(parentLogin: String): Error

    fun saveAccountData(accountData: AccountData)
}
