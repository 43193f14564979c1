package ge.beeline.odp.mvvm.main.adapter_items

import ge.beeline.odp.databinding.AccumulatorsItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsario.accumulators.AccumulatorsLayout
import com.evsario.data.model.AccountData
import listadapter.BaseTreenodeItem
import listadapter.TreenodeViewHolder

class AccumulatorsAdapterItem(
    private val groupClickListener: AccumulatorsLayout.GroupClickListener? = null,
    private val accumulatorClickListener: AccumulatorsLayout.AccumulatorClickListener
) : BaseTreenodeItem<AccumulatorsItemBinding>() {

    companion object

    override fun setId(id: Long) {
    }

    override fun createViewHolder(parent: ViewGroup): TreenodeViewHolder {
        val holder = super.createViewHolder(parent)
        // This item can never be dragged.
        holder.setDraggable(false)
        return holder
    }

    override fun getItemId(): Long {
        // The id follows the stored account's hashCode, or 1 when no account is stored.
        return (AccountData.getStored()?.hashCode() ?: 1).toLong()
    }

    override fun getItemViewType(): Int {
        // This fixed view type is shared by every instance of this item.
        return 2
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup): AccumulatorsItemBinding {
        return AccumulatorsItemBinding.inflate(inflater, group, false)
    }

    /**
     * Listeners and bonus handling are reapplied on every bind. The payloads are ignored.
     */
    override fun bindPayloads(binding: AccumulatorsItemBinding, payloads: List<Any?>) {
        binding.root.setGroupClickListener(groupClickListener)
        binding.root.setAccumulatorClickListener(accumulatorClickListener)
        binding.root.setHandleBonus(true)
    }
}
