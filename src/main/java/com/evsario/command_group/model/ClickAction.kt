/*
 * Wraps a clicked ussdmenu item as either a link action or a phone action.
 */
package com.evsario.command_group.model

import com.evsario.data.ussdmenu.Link
import com.evsario.data.ussdmenu.Phone

sealed class ClickAction {
    data class ActionLink(val item: Link) : ClickAction()
    data class ActionPhone(val item: Phone) : ClickAction()
}
