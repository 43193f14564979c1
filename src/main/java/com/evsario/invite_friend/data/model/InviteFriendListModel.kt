/*
 * One invitation entry parsed by Gson from the links reply, where state is decoded from an integer
 * code by InviteFriendStatusJsonAdapter and id and link are kept private.
 */
package com.evsario.invite_friend.data.model

import com.evsario.invite_friend.data.model.json_adapters.InviteFriendStatusJsonAdapter
import com.google.gson.annotations.JsonAdapter

data class InviteFriendListModel(private val id: Long,
                                 val msisdnB: String,
                                 private val link: String,
                                 val expiration: String,
                                 @field:JsonAdapter(InviteFriendStatusJsonAdapter::class)
                                 val state: InviteFriendStatus,)
