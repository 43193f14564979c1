/*
 * Links reply; the repository turns a null links list into an empty one.
 */
package com.evsario.invite_friend.data.model

import com.evsario.data.ussdmenu.Error

data class InviteLinksResponse(val links: List<InviteFriendListModel>?,
                               private val message: Error,)
