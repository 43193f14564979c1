/*
 * Exposes invitation loading and link generation to the UI as two StateFlows of Result. Each
 * public method sets Loading at once, runs the repository call on Dispatchers.IO inside
 * viewModelScope, emits Success or Failure, then resets to Empty.
 */
package com.evsario.invite_friend.domain

import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import com.evsario.data.ussdmenu.Error
import com.evsario.invite_friend.data.InviteFriendRemoteSource
import com.evsario.invite_friend.data.model.InviteFriendListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class InviteFriendViewModel(
    private val repository: InviteFriendRemoteSource,
) : BaseViewModel() {
    /**
     * Holds Success or Failure only until the finally block sets Empty, so a collector has to act
     * on the outcome when it is emitted; StateFlow keeps only the latest value.
     */
    val generateState = MutableStateFlow<Result<Error>>(Result.Empty)
    val linksState = MutableStateFlow<Result<List<InviteFriendListModel>>>(Result.Empty)

    /**
     * Moves the network request, decryption and parsing off the calling thread onto the IO
     * dispatcher.
     */
    private suspend fun fetchInviteLinks() = withContext(Dispatchers.IO) {
        repository.fetchInvitation()
    }

    private suspend fun sendInvitation(phoneNumber: String) = withContext(Dispatchers.IO) {
        repository.sendInvitation(phoneNumber)
    }

    fun generateNewLink(phoneNumber: String) {
        generateState.value = Result.Loading
        viewModelScope.launch {
            try {
                generateState.value = Result.Success(sendInvitation(phoneNumber))
            } catch (e: Exception) {
                // Any exception from the request, decryption or parsing is logged and turned into
                // Failure instead of propagating out of the coroutine.
                e.printStackTrace()
                generateState.value = Result.Failure(e)
            } finally {
                // Return to the idle state once the outcome has been emitted
                generateState.value = Result.Empty
            }
        }
    }

    fun loadInviteLinks() {
        linksState.value = Result.Loading
        viewModelScope.launch {
            try {
                linksState.value = Result.Success(fetchInviteLinks())
            } catch (e: Exception) {
                e.printStackTrace()
                linksState.value = Result.Failure(e)
            } finally {
                // Return to the idle state once the outcome has been emitted
                linksState.value = Result.Empty
            }
        }
    }
}
