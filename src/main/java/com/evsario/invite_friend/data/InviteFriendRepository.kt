/*
 * Fetches the current user's invitation links and asks ODPService to generate a new link for a
 * phone number. Both methods build a query from the login, password, region code and CTN held in
 * Preferences, send it with appId2 and selectedLanguage2, then read the reply as text, convert it
 * to bytes, decrypt them with Crypto and parse the plaintext JSON with Gson. A missing links array
 * yields an empty list.
 */
package com.evsario.invite_friend.data

import app.crypto.Crypto
import app.net.QueryBuilder
import app.prefs.Preferences
import com.google.gson.Gson
import com.evsario.invite_friend.data.model.GenerateNewLinkResponse
import com.evsario.invite_friend.data.model.InviteFriendListModel
import com.evsario.invite_friend.data.model.InviteLinksResponse
import com.evsario.net.ODPService
import com.evsario.data.ussdmenu.Error

/**
 * Preferences are read on every call, so a changed login or region takes effect on the next
 * request.
 */
class InviteFriendRepository(
    private val odpService: ODPService,
    private val gson: Gson,
    private val prefs: Preferences,
    private val crypto: Crypto,
) : InviteFriendRemoteSource {

    // Responses arrive encrypted and are decrypted before being parsed
    override suspend fun fetchInvitation(): List<InviteFriendListModel> =
        QueryBuilder.create()
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
            .let { builder ->
                odpService.fetchInviteLinks(
                    prefs.appId2,
                    prefs.selectedLanguage2,
                    builder
                )
            }
            .string()
            .toByteArray()
            .let(crypto::decrypt)
            .let { gson.fromJson(String(it), InviteLinksResponse::class.java) }
            .links
            ?: emptyList()


    /**
     * Sends the number as msisdnB and returns only the parsed message object; the generated link
     * in the reply is discarded.
     */
    override suspend fun sendInvitation(phoneNumber: String): Error =
        QueryBuilder.create()
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .put("msisdnB", phoneNumber)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
            .let { builder ->
                odpService.generateNewLink(
                    prefs.appId2,
                    prefs.selectedLanguage2,
                    builder
                )
            }
            .string()
            .toByteArray()
            .let(crypto::decrypt)
            .let { gson.fromJson(String(it), GenerateNewLinkResponse::class.java) }
            .message

}
