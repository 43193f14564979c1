/*
 * Shows the balance card: on attach it picks and inflates one of three balance layouts from stored
 * account data and wires the top-up and switch-account buttons. It then rebuilds the card each
 * time the event broker emits an LKInfo event while the lifecycle is at least CREATED. Analytics,
 * broker and deeplink provider come lazily from a Hilt entry point on the application context. In
 * edit mode only the plain balance layout is inflated, with no data or listeners.
 */
package ge.beeline.odp.balance

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.EntryPointAccessors
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.data.model.AccountData
import app.navigation2.ContentUriProvider
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent.DeeplinkNavigate
import app.eventbus.NavigationEvent.LKInfo
import ge.beeline.odp.R
import ge.beeline.odp.dagger.AppDependencies
import ge.beeline.odp.mvvm.main.fragments.SwitchAccountFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.analytics.events.AppEvent.NamedEvent

class BalanceParentLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Resolved on first access, so this custom view needs no injection of its own; the three lazy
     * dependencies below all come through it.
     */
    private val entryPoint: AppDependencies by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, AppDependencies::class.java)
    }

    private val analytics: AnalyticsTracker2 by lazy { entryPoint.getAnalytics() }

    private val eventBroker: EventBroker by lazy { entryPoint.getSource() }

    private val deeplinks: ContentUriProvider by lazy { entryPoint.getContentUriProvider() }

    /**
     * Holds the collector started on attach, so a repeated attach cancels the old collector before
     * launching a new one.
     */
    private var eventJob: Job? = null

    private fun populateViews() {
        // With no stored account, nothing is cleared or inflated and the buttons stay unwired.
        AccountData.getStored()?.let { accountData ->
            removeAllViews()
            // The segment flag takes precedence over bonus data; the plain layout is chosen when
            // the bonus balance lacks either its text or its name, e.g. text present but name
            // null.
            when {
                accountData.isSegmentFlagSet -> {
                    inflate(context, R.layout.segment_balance_layout, this)
                }

                accountData.balances.bonusBalance.text.isNullOrEmpty() || accountData.balances.bonusBalance.name.isNullOrEmpty() -> {
                    inflate(context, R.layout.balance_layout, this)
                }

                else -> {
                    inflate(context, R.layout.bonus_balance_layout, this)
                }
            }
            // The buttons are looked up again after every inflation, so each of the three layouts
            // has to contain topUpButton and switchAccountButton.
            findViewById<View>(R.id.topUpButton).setOnClickListener {
                analytics.trackEvent(NamedEvent("rd5_TopUp_click"))
                eventBroker.send(DeeplinkNavigate(deeplinks.getTopUpUri()))
            }

            findViewById<View>(R.id.switchAccountButton).setOnClickListener {
                SwitchAccountFragment.createInstance().show(activity.supportFragmentManager, "SWITCH_ACCOUNT")
            }
        }
    }

    /**
     * Walks down the ContextWrapper chain until it reaches an AppCompatActivity; if the chain ends
     * first it throws, which would surface on a switch-account click.
     */
    private val activity: AppCompatActivity
        get() {
            var currentContext = context
            while (currentContext is ContextWrapper) {
                if (currentContext is AppCompatActivity) {
                    return currentContext
                }
                currentContext = currentContext.baseContext
            }
            throw IllegalStateException("BalanceParentLayout must be attached to an AppCompatActivity")
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            populateViews()
            findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                val broker = eventBroker
                // For a Fragment owner the fragment's view lifecycle scope is used, so the
                // collector ends when that view is destroyed.
                val lifecycleScope = when (lifecycleOwner) {
                    is Fragment -> lifecycleOwner.viewLifecycleOwner.lifecycleScope
                    else -> lifecycleOwner.lifecycleScope
                }
                eventJob?.cancel()
                eventJob = lifecycleScope.launch {
                    // Collection runs only while the owner is at least CREATED and restarts when
                    // it returns to that state.
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        launch {
                            // Rebuild the layout on every LKInfo event
                            broker.eventFlow
                                .filter { it is LKInfo }
                                .collectLatest { populateViews() }
                        }
                    }
                }
            }
        } else {
            // Edit mode has no account data or dependencies, so a static plain layout is shown.
            inflate(context, R.layout.balance_layout, this)
        }
    }
}
