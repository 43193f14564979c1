/*
 * Provides an empty spacer row with view type 1. It only inflates its layout and binds no data.
 */
package com.evsario.report.result

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.items.BaseTreenodeItem
import bindings.ItemSpacerBinding

class SpacerItem : BaseTreenodeItem<ItemSpacerBinding>() {

    override val type: Int get() = 1

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        ItemSpacerBinding.inflate(inflater, group, false)

    companion object
}
