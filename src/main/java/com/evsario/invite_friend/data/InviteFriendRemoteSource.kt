package com.evsario.invite_friend.data

import com.evsario.data.ussdmenu.Error
import com.evsario.invite_friend.data.model.InviteFriendListModel

/**
 * Remote calls for invitations: the list of invite links and a new link for a number.
 */
interface InviteFriendRemoteSource {

    suspend fun fetchInvitation(): List<InviteFriendListModel>

    suspend fun sendInvitation(phoneNumber: String): Error

}
