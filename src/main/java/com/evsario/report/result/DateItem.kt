/*
 * Shows a date string as a list row with view type 2. Its identifier comes from the string's hash,
 * so equal date strings give equal identifiers.
 */
package com.evsario.report.result

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.items.BaseTreenodeItem
import bindings.ItemDateBinding

class DateItem(
    private val date: String) : BaseTreenodeItem<ItemDateBinding>(){

    override val type: Int get() = 2

    /**
     * The setter ignores assignments, so the identifier always stays tied to date.
     */
    override var identifier: Long
        get() = date.hashCode().toLong()
        set(_) {}

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        ItemDateBinding.inflate(inflater, group, false)

    override fun bindView(
        binding: ItemDateBinding,
        payloads: List<Any>
    ) {
        binding.root.text = date
    }

    companion object
}
