/*
 * Shows the current account's price plan: its name, one progress row for each balance tied to that
 * plan, and buttons for plan details and plan improvement. onViewCreated reads AccountData, adds
 * rows to vBalances through addBalanceView, and starts bindPlanActions. bindPlanActions looks up
 * the plan's tree node on the IO dispatcher, then either wires or hides the buttons. The DAO is
 * injected during construction, so it is already set by the time any view callback runs.
 */
package ge.beeline.odp.mvvm.price_plan

import resources.R

import databinding.FragmentPricePlanInfoBinding
import databinding.ItemBalanceBinding

import extensions.setProgressColor

import navigation.NavAnimations

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.evsario.data.db.dao.TreenodesDao
import com.evsario.data.model.AccountData
import com.evsario.data.model.Balance
import com.evsario.data.model.PricePlan

import ge.beeline.odp.App

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PricePlanInfoFragment : Fragment() {

    @Inject
    lateinit var treenodesDao: TreenodesDao

    /**
     * Injection runs in the constructor rather than in onAttach, so treenodesDao is filled before
     * onCreateView or onViewCreated can use it.
     */
    init {
        App.getComponent().inject(this)
    }

    private lateinit var binding: FragmentPricePlanInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentPricePlanInfoBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val acc = AccountData.getCurrent()
        if(acc != null) {
            val plan = acc.getPricePlan()
            bindPlanActions(plan)
            binding.tvPricePlanTitle.text = plan?.name
            // Clearing vBalances first keeps rows from piling up when the view is created again
            // for the same fragment instance.
            binding.vBalances.removeAllViews()

            // A balance is kept only when its pricePlanId equals the plan's soc. If the plan is
            // null, only balances whose pricePlanId is also null match.
            val balances = acc.balances?.balancesList?.filter { bal -> bal.pricePlanId == plan?.soc }
            balances?.forEach { balance ->
                addBalanceView(balance, plan)
            }
        }

        // Both branches set the same text color and differ only in the ripple background.
        if(AccountData.getCurrent()?.isGrayTheme() == true) {
            binding.improvePp.setBackgroundResource(R.drawable.ripple_ios_gray)
            binding.improvePp.setTextColor(ContextCompat.getColor(requireContext(), R.color.kBlack))
        } else {
            binding.improvePp.setBackgroundResource(R.drawable.ripple_ios_white)
            binding.improvePp.setTextColor(ContextCompat.getColor(requireContext(), R.color.kBlack))
        }
    }

    private fun addBalanceView(balance: Balance, pp: PricePlan?) {
        val bx = ItemBalanceBinding.inflate(this@PricePlanInfoFragment.layoutInflater, this.binding.vBalances, false)
        bx.tvBal.text = balance.text
        // Unlimited balances and blank size texts leave tvSumVal unchanged.
        if(!balance.isUnlim && balance.sizeText.trim().isNotEmpty()) {
            bx.tvSumVal.text = getString(R.string.lbl_of, "", balance.sizeText)
        }

        // restPercent is truncated toward zero, so 57.9 shows as 57.
        bx.progress.progress = balance.restPercent.toInt()
        if(pp != null) {
            try {
                val color = Color.parseColor(pp.color)
                // Color.parseColor returns -1 for opaque white, which is replaced by kBeeGreen. A
                // color string that fails to parse throws and is ignored, leaving the layout's
                // default progress color.
                val rgb = if(color == -1) ContextCompat.getColor(requireContext(), R.color.kBeeGreen) else color
                bx.progress.setProgressColor(rgb)
            } catch (ignore: Exception) { }
        }

        // This runs after the plan color is set, so a low balance always overrides it.
        if(balance.lowBalance) {
            bx.progress.setProgressColor(-1)
        }

        bx.tvAcc.text = balance.name

        this.binding.vBalances.addView(bx.root)
    }

    private fun bindPlanActions(plan: PricePlan?) {
        // The DAO query runs on IO, and the result is handled back on Main, so the view changes
        // below happen on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val treenodes = withContext(Dispatchers.IO) {
                treenodesDao.findBySoc(plan?.soc)
            }

            // With no tree node for this soc, neither details nor improvement can navigate
            // anywhere, so both are hidden.
            if(treenodes == null) {
                binding.improvePp.visibility = View.GONE
                binding.details.visibility = View.GONE
                return@launch
            }

            // A missing item or block id counts as 0. For example, an id of 0 or null hides
            // improvePp, while an id of 12 keeps it and sets its click listener.
            val recommended = (treenodes.item?.pRecommendedBlockId?: 0L) > 0L
            binding.details.setOnClickListener {
                // The tariff selector receives the node id under the "DATA" key.
                findNavController().navigate(R.id.tariffSelectorFragment, bundleOf("DATA" to treenodes.treenodeId), NavAnimations.slideOptions())
            }
            // Plan improvement is offered only when a recommended block exists
            if(!recommended) binding.improvePp.visibility = View.GONE else binding.improvePp.setOnClickListener {
                findNavController().navigate(R.id.tariffRecommendationsFragment)
            }
        }
    }
}
