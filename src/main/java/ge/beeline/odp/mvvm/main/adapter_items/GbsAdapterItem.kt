package ge.beeline.odp.mvvm.main.adapter_items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.items.BaseTreenodeItem
import ge.beeline.odp.databinding.ItemGbsBinding

/** The steps row of the home list: its title and a button that opens the steps screen. */
class GbsAdapterItem(
    private val title: String,
    private val buttonClickListener: View.OnClickListener
) : BaseTreenodeItem<ItemGbsBinding>() {

    override var identifier: Long
        get() = 5L
        set(_) {}

    override val type: Int
        get() = 5

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemGbsBinding =
        ItemGbsBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemGbsBinding, payloads: List<Any>) {
        binding.title.text = title
        binding.button.setOnClickListener(buttonClickListener)
    }
}
