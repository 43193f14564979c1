/*
 * Declares a Boolean StateFlow, statusFlow, alongside start and stop methods.
 */
package com.evsario.network_manager

import kotlinx.coroutines.flow.StateFlow

interface NetworkStatusProvider {
    val statusFlow: StateFlow<Boolean>
    fun start()
    fun stop()
}
