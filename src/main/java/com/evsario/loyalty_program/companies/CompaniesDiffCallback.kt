package com.evsario.loyalty_program.companies

import androidx.recyclerview.widget.DiffUtil

class CompaniesDiffCallback(
    private val oldItems: List<CompanyItem>,
    private val newItems: List<CompanyItem>
) : DiffUtil.Callback() {

    // Возвращаем размеры списков
    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    // Возвращаем 'true' если два элемента - это один и тот же элемент (по id)
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Rows count as the same item only by id. A company whose other fields changed is updated
        // in place rather than removed and reinserted.
        return oldItem.id == newItem.id
    }

    // Возвращаем 'true' если содержимое двух элементов одинаково
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // CompanyItem's own equals decides whether a row with the same id is redrawn.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
