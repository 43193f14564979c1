/*
 * Lists companies and tracks one selected row by setting the selected flag on the CompanyItem
 * objects themselves. A click toggles that flag, clears the previous row through selectedPosition
 * and reports the item, or null, to the listener; submitList drops the selection, then diffs and
 * swaps the contents.
 */
package com.evsario.loyalty_program.companies

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.LayoutIds

class CompaniesListAdapter(
    private val listener: CompanySelectionListener
) : RecyclerView.Adapter<CompanyViewHolder>() {

    private var selectedPosition: Int? = null // Храним текущую позицию

    private lateinit var inflater: LayoutInflater

    private val items = ArrayList<CompanyItem>()

    private fun onItemClick(item: CompanyItem, position: Int) {
        if (item.selected) {
            item.selected = false
            selectedPosition = null
            listener.onCompanySelected(null)
        } else {
            item.selected = true
            // Example: row 2 is selected and row 5 is clicked, so row 2 is cleared and rebound,
            // selectedPosition becomes 5 and the listener gets item 5.
            updateSelection(position)
            listener.onCompanySelected(item)
        }
        notifyItemChanged(position)
    }

    private fun updateSelection(position: Int?) {
        try {
            // Сбрасываем выделение у предыдущей
            selectedPosition?.let {
                items[it].selected = false
                notifyItemChanged(it)
            }

            // Запоминаем новую выбранную позицию
            selectedPosition = position
        } catch (e: Exception) {
            // A failure, such as a stale index, is only printed, and selectedPosition then keeps
            // its old value.
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(holder: CompanyViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            setOnClickListener {
                // The position is read at click time, since dispatched diffs can move the row;
                // NO_POSITION during a removal is ignored.
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) onItemClick(items[current], current)
            }
        }
        holder.bind(item)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        // Ленивая инициализация через lateinit
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }

        val view = inflater.inflate(LayoutIds.companyItem, parent, false)

        return CompanyViewHolder(view)
    }

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        bind(holder, position)
    }

    fun submitList(list: List<CompanyItem>) {
        updateSelection(null)
        // The diff is computed before items is replaced so it compares old and new contents, and
        // dispatch follows the swap so rebinds read the new list.
        val diffResult = DiffUtil.calculateDiff(CompaniesDiffCallback(items, list))

        items.clear()
        items.addAll(list) // Меняем данные в источнике
        diffResult.dispatchUpdatesTo(this) // Тихо обновляем конкретные строки
    }

    override fun getItemCount(): Int = items.size
}
