/*
 * Shows the stored account's current price plan: its name, a progress row for each balance
 * belonging to the plan, and two navigation buttons. onViewCreated reads the account, starts
 * loadTreenodes, and rebuilds the balance list through addBalanceRow. loadTreenodes looks up the
 * treenode for pp?.soc off the main thread, then decides which buttons stay visible and which
 * deeplink each sends through the event broker. The improve button's background also follows the
 * account's segment flag.
 */
package com.evsario.price_plan

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.navigation2.ContentUriProvider
import app.ui.extensions.setProgressTint
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsario.data.db.dao.TreenodeDao
import com.evsario.data.model.AccountData
import com.evsario.data.model.Balance
import com.evsario.data.model.PricePlan
import com.evsario.price_plan.databinding.BalanceItemBinding
import com.evsario.price_plan.databinding.FragmentPricePlanInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PricePlanInfoFragment : HiltPricePlanFragment(PricePlanLayoutIds.fragmentLayoutId) {

    /**
     * Bound from the fragment's view, so it is usable only between view creation and destruction.
     */
    private val binding by viewBinding { fragment: PricePlanInfoFragment ->
        FragmentPricePlanInfoBinding.bind(fragment.requireView())
    }

    @Inject
    lateinit var treenodesDao: TreenodeDao

    @Inject
    lateinit var deeplinks: ContentUriProvider

    @Inject
    lateinit var eventBroker: EventBroker

    private fun addBalanceRow(balance: Balance, pp: PricePlan?) {
        // Inflated without attaching, so the row is added to the container only once, after all
        // its fields are filled.
        val balanceViewBinding = BalanceItemBinding.inflate(layoutInflater, binding.balancesContainer, false)
        balanceViewBinding.balanceText.text = balance.text
        // The size is shown only for limited balances with a non-blank size text
        if (!balance.isUnlim && balance.sizeText.trim().isNotEmpty()) {
            balanceViewBinding.balanceSize.text =
                getString(PricePlanStyleIds.themeStyleId, "", balance.sizeText)
        }
        // restPercent is converted with toInt, so any fractional part is dropped.
        balanceViewBinding.progress.progress = balance.restPercent.toInt()
        // Color.parseColor throws on a color string it cannot parse; the catch leaves the bar with
        // its default tint.
        try {
            pp?.let {
                var progressColor = Color.parseColor(it.color)
                // A white plan color is replaced by a color resource before tinting.
                if (progressColor == Color.WHITE) {
                    progressColor = ContextCompat.getColor(requireContext(), PricePlanStringIds.subtitleStringId)
                }
                balanceViewBinding.progress.setProgressTint(progressColor)
            }
        } catch (ignored: Exception) {
        }
        // Runs after the plan tint, so a low balance always ends up with a white bar.
        if (balance.lowBalance) {
            balanceViewBinding.progress.setProgressTint(Color.WHITE)
        }
        balanceViewBinding.balanceName.text = balance.name

        binding.balancesContainer.addView(balanceViewBinding.root)
    }

    private fun loadTreenodes(pp: PricePlan?) {
        // Launched in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // before the query returns.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val treenodes = withContext(Dispatchers.IO) {
                treenodesDao.findBySocList(pp?.soc)
            }

            // With no treenode for the plan, neither navigation button is offered.
            if (treenodes == null) {
                binding.improvePp.visibility = View.GONE
                binding.details.visibility = View.GONE
            } else {
                // A missing item or block id, or one at or below zero, counts as no
                // recommendation; example: id 0 hides the button, id 5 keeps it.
                val noRecommendedBlock = (treenodes.item?.pRecommendedBlockId ?: 0L) <= 0L
                binding.details.setOnClickListener {
                    eventBroker.send(
                        NavigationEvent.DeeplinkNavigate(deeplinks.getTreenodeUri(treenodes.treenodeId))
                    )
                }
                // The other branch never sets visibility, so improvePp keeps whatever visibility
                // it already had.
                if (noRecommendedBlock) {
                    binding.improvePp.visibility = View.GONE
                } else {
                    binding.improvePp.setOnClickListener {
                        eventBroker.send(
                            NavigationEvent.DeeplinkNavigate(deeplinks.getPricePlansUri())
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a stored account nothing in this block runs, and the name and balances stay as
        // laid out.
        AccountData.getStored()?.let { accountData ->
            val pp = accountData.currentPricePlan

            loadTreenodes(pp)

            binding.pricePlanName.text = pp?.name

            // Cleared first so that recreating the view does not duplicate rows.
            binding.balancesContainer.removeAllViews()
            accountData.balances
                ?.filterByPricePlanId(pp?.soc)
                ?.forEach {
                    addBalanceRow(it, pp)
                }
        }

        // Both branches set the same text color; only the background differs.
        if (AccountData.getStored()?.isSegmentFlagSet() == true) {
            binding.improvePp.setBackgroundResource(PricePlanDrawableIds.iconDrawableId)
            binding.improvePp.setTextColor(ContextCompat.getColor(requireContext(), PricePlanStringIds.titleStringId))
        } else {
            binding.improvePp.setBackgroundResource(PricePlanDrawableIds.backgroundDrawableId)
            binding.improvePp.setTextColor(ContextCompat.getColor(requireContext(), PricePlanStringIds.titleStringId))
        }
    }
}
