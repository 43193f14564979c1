/*
 * Declares account and authentication operations and has no behaviour of its own. Ten of the
 * twelve functions are suspend functions and must be called from a coroutine or another suspend
 * function, while signOut and clearCache are plain calls.
 */
package com.evsario.authorization.data

import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import com.evsario.data.ussdmenu.ODP

/**
 * Sign-in, registration and session calls of the authorization screens.
 */
interface AuthRepository {
    suspend fun getAccount(): List<Treenodes>

    suspend fun updateAccount(data: AccountData)

    suspend fun saveAccount(data: AccountData, deviceId: String, deviceToken: String, accountUpdateTime: Long)

    /**
     * signIn and requestCode return an Error value. signInWithPin, registerUser and resetPassword
     * return AccountData instead.
     */
    suspend fun signIn(login: String, password: String): Error

    suspend fun signInWithPin(phoneNumber: String, password: String, rememberMe: Boolean): AccountData

    suspend fun registerUser(login: String, password: String, newPassword: String): AccountData

    suspend fun requestCode(phone: String): Error

    suspend fun resetPassword(login: String, password: String): AccountData

    suspend fun checkAccountExists(pushToken: String)

    suspend fun refreshSession(): ODP

    fun signOut()

    fun clearCache()
}
