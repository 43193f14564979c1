/*
 * A card that shows today's step count from whichever health source the injected provider returns.
 * bindView styles the card from the stored account. It then either shows a missing-source message
 * or shows 0 and starts a main-thread coroutine that replaces the 0 with the loaded count. The
 * load job is kept in loadJob so that a rebind or unbindView can cancel a load still in flight.
 */
package com.evsario.gbs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsario.data.model.AccountData
import com.evsario.gbs.data.source.HealthSourceProvider
import databinding.StepsItemBinding
import app.injection.DataSourceHolder
import app.ui.items.BaseTreenodeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import locator.ServiceLocator

class StepsItem(
    private val context: Context,
    private val listener: View.OnClickListener
) : BaseTreenodeItem<StepsItemBinding>() {

    /**
     * When the holder has no data source this stays null, and every bind shows the missing-source
     * text.
     */
    private val repository: HealthSourceProvider? =
        ServiceLocator.get(context.applicationContext, DataSourceHolder::class.java).dataSource
    private var title: String = "My Steps"
    private var loadJob: Job? = null

    override val type: Int
        get() = 5

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StepsItemBinding {
        return StepsItemBinding.inflate(inflater, container, false)
    }

    override fun bindView(binding: StepsItemBinding, payloads: List<Any>) {
        val account = AccountData.getStored()
        if ((account == null || account.isSegmentFlagSet()) == false) {
            binding.card.setBackgroundResource(GbsDrawableRes.stepsBackgroundAlt)
        } else {
            binding.card.setBackgroundResource(GbsDrawableRes.stepsBackground)
        }
        binding.card.setOnClickListener(listener)
        val dataSource = repository?.getSource(context)
        if (dataSource == null) {
            binding.stepsValue.setText(context.getString(GbsStringRes.stepsSourceMissing))
            return
        }
        binding.stepsValue.setText("0")
        // Cancelling the previous job stops an older load from writing its count into a binding
        // that has since been rebound.
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val stepCount = dataSource.getStepsCount(context)
                binding.stepsValue.setText(stepCount.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun unbindView(binding: StepsItemBinding) {
        loadJob?.cancel()
        loadJob = null
    }

    companion object
}
