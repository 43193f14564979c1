package com.evsario.report.result

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseTreenodeItem
import bindings.ItemDateBinding

class DateItem(
    private val date: String) : BaseTreenodeItem<ItemDateBinding>(){

    override fun getViewType(): Int = 2

    /**
     * The id comes from the date text, so equal dates give equal ids.
     */
    override fun getItemId() = date.hashCode().toLong()

    /**
     * Ignored, so the id always follows the date.
     */
    override fun setItemId(id: Long) {}

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        ItemDateBinding.inflate(inflater, group, false)

    override fun bind(
        binding: ItemDateBinding,
        payloads: MutableList<Any>
    ) {
        binding.root.text = date
    }

    companion object
}
