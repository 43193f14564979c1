package com.evsario.smartsurvey.model

import java.io.Serializable

/**
 * Serializable as a whole, so InvitationSettings and PreInvitationButtons must also be
 * Serializable or writing an instance fails.
 */
data class SurveyProperties(
    // заголовок предлагающего опроса экрана
    val preInvitationHeader: String,
    // текст предлагающего опроса экрана
    val preInvitationText: String,
    // id языка опросных экранов
    private val langId: Int,
    // приветственное сообщение перед опросом
    val invitationText: String,
    // текст ThankYou экрана
    val invitationThankYouText: String,
    private val invitationThankYouTitle: String,
    val invitationSettings: InvitationSettings,
    val preInvitationButtons: PreInvitationButtons,
) : Serializable
