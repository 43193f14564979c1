/*
 * Tree list item that inflates the accumulators layout and, on each bind, hands it the group and
 * accumulator click listeners and turns on bonus handling. Its identifier follows the stored
 * account data, and its type is fixed at 2.
 */
package ge.beeline.odp.mvvm.main.adapter_items

import ge.beeline.odp.databinding.AccumulatorsItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsario.accumulators.AccumulatorsLayout
import com.evsario.data.model.AccountData
import app.ui.items.BaseTreenodeItem

class AccumulatorsAdapterItem(
    private val groupClickListener: AccumulatorsLayout.GroupClickListener? = null,
    private val accumulatorClickListener: AccumulatorsLayout.AccumulatorClickListener
) : BaseTreenodeItem<AccumulatorsItemBinding>() {

    companion object {}

    /**
     * The id is the stored AccountData's hash, or 1 when nothing is stored, so it changes whenever
     * the account data changes. Assignments are ignored.
     */
    override var identifier: Long
        get() = (AccountData.getStored()?.hashCode() ?: 1).toLong()
        set(_) {}

    override val type: Int
        get() = 2

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): AccumulatorsItemBinding {
        return AccumulatorsItemBinding.inflate(inflater, group, false)
    }

    /**
     * Payloads are ignored, and both listeners are set again on every bind, including partial
     * rebinds.
     */
    override fun bindView(binding: AccumulatorsItemBinding, payloads: List<Any>) {
        binding.root.groupClickListener = groupClickListener
        binding.root.accumulatorClickListener = accumulatorClickListener
        binding.root.handleBonus = true
    }
}
