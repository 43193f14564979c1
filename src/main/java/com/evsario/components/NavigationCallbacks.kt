/*
 * Screen callbacks for cancel, retry, refresh, dismiss and error messages, plus a navigation
 * controller.
 */
package com.evsario.components

import androidx.navigation.NavController

interface NavigationCallbacks {
    fun onCancel()
    fun onRetry()
    fun refresh()
    fun dismiss()
    val navController2: NavController
    fun showError(message: String)
}
