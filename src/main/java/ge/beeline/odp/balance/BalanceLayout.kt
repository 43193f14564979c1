/*
 * A ConstraintLayout that shows the stored account's phone number, current balance, an optional
 * additional balance and a top-up button over a background image. On attach it calls
 * refreshBalance once, then starts two coroutines on the view tree's lifecycle owner. One re-runs
 * refreshBalance on each LKInfo navigation event, and the other swaps the background on each
 * BannerImage event. refreshBalance always updates the background first. It then either hides the
 * whole layout when there is no current balance or fills the child views. Detaching cancels both
 * coroutines.
 */
package ge.beeline.odp.balance

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.evsario.data.model.AccountData
import com.evsario.data.model.BeelineCreditSettings
import com.evsario.data.model.CurrentBalance
import com.evsario.data.model.DesignImageMetadata
import dagger.hilt.android.EntryPointAccessors
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.hide
import app.ui.extensions.show
import ge.beeline.odp.R
import ge.beeline.odp.dagger.AppDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import evsario.com.odp_utils.StringUtils
import app.prefs.Preferences
import java.util.Locale

open class BalanceLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var highlighted = false

    /**
     * Read from storage once, on first access, and reused by every later refresh of this view.
     */
    protected val account: AccountData? by lazy { AccountData.getStored() }

    /**
     * Resolved lazily from the application context, so the dependency graph is only reached when
     * the broker or prefs are first used.
     */
    private val entryPoint: AppDependencies by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, AppDependencies::class.java)
    }

    protected val eventBroker: EventBroker by lazy { entryPoint.getSource() }

    protected val prefs: Preferences by lazy { entryPoint.getPrefs() }

    /**
     * Prefers a design image saved in preferences, handing it to setNewImage and returning early.
     * Only when loadFromPrefs yields null does it fall back to the test-host or default balance
     * drawable.
     */
    private fun updateBackground() {
        DesignImageMetadata.loadFromPrefs(prefs, context, R.drawable.balance_background)?.apply {
            setNewImage(this)
            return
        }

        if (isTestHost()) {
            setBackgroundResource(R.drawable.test_host_background)
        } else {
            setBackgroundResource(R.drawable.balance_background)
        }

    }

    /**
     * True when the stored host URL contains the odp-dbss marker.
     */
    private fun isTestHost(): Boolean {
        return prefs.getStringOrEmpty("KEY_URL_HOST").contains("://odp-dbss")
    }

    private fun bindBalanceText(msisdn: String?, balanceStr: String?) {
        findViewById<TextView>(R.id.msisdnText).setText(msisdn)
        findViewById<TextView>(R.id.balanceLabel).setText(R.string.balanceLabel)
        findViewById<TextView>(R.id.balanceText).setText(balanceStr)
    }

    /**
     * A test host always keeps its own background and ignores the metadata. Resource images and
     * loaded files both cross-fade over 600 ms from the current background to the new image using
     * a two-layer TransitionDrawable.
     */
    private fun setNewImage(metadata: DesignImageMetadata) {
        if ( isTestHost() ) {
            setBackgroundResource(R.drawable.test_host_background)
        } else if (metadata.isResource) {
            val drawable = ContextCompat.getDrawable(context, metadata.drawableRes)
            if (drawable != null) {
                // Falls back to a placeholder so the first layer of the transition has something
                // to fade from when no background is set yet.
                val bg = background ?: ContextCompat.getDrawable(
                    context,
                    R.drawable.background_placeholder
                )
                TransitionDrawable(arrayOf(bg, drawable)).apply {
                    background = this
                    startTransition(600)
                }
            } else {
                setBackgroundResource(R.drawable.balance_background)
            }
        } else {
            // Non-resource metadata points at a file that Glide loads asynchronously. The fade
            // starts only in onResourceReady, so the old background stays until the image arrives.
            Glide.with(this).load(metadata.file).into(object : CustomViewTarget<BalanceLayout, Drawable>(this) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    TransitionDrawable(
                        arrayOf(
                            background ?: ContextCompat.getDrawable(
                                context,
                                R.drawable.background_placeholder
                            ), resource
                        )
                    ).apply {
                        background = this
                        startTransition(600)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    /**
     * Runs in the view tree owner's lifecycleScope. If the view has no owner, nothing is launched
     * and the additional-balance views keep whatever state they had.
     */
    private fun setupAdditionalBalance(currentBalance: CurrentBalance) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            // Settings are loaded on the IO dispatcher, then matching and view updates resume on
            // Main.
            val beelineSettings = withContext(Dispatchers.IO) {
                BeelineCreditSettings.load()
            }
            // Compares ids as strings: a balanceId of 42 matches an entry whose id is "42". If no
            // entry matches, the group is hidden.
            val beelineCreditBalance = currentBalance.additionalBalances.firstOrNull {
                // first with match on BeelineCreditSettings.balanceId
                it.id == beelineSettings.balanceId.toString()
            }
            if (beelineCreditBalance != null) {
                findViewById<TextView>(R.id.additionalBalanceName).setText(beelineCreditBalance.name)
                // Formats with Locale.US so the decimal separator is always a dot. For example, a
                // rest of 3.5 becomes "3.50" followed by a space and the currency string.
                findViewById<TextView>(R.id.additionalBalanceValue)
                    .setText(String.format(Locale.US, "%.2f %s", beelineCreditBalance.rest, context.getString(R.string.currency)))
                findViewById<Group>(R.id.additionalBalanceGroup)?.visibility = View.VISIBLE
            } else {
                findViewById<Group>(R.id.additionalBalanceGroup)?.visibility = View.GONE
            }
        }
    }

    private fun setupTopUpBtn(lowBalance: Boolean) {
        findViewById<TextView>(R.id.topUpButton).apply {
            setText(R.string.topUp)
            if (lowBalance) {
                setBackgroundResource(R.drawable.top_up_button_background)
            } else {
                setBackgroundResource(R.drawable.top_up_button_background)
            }
            // Segment accounts replace the background that was just set and also change the text
            // colour.
            if (account?.isSegmentFlagSet() == true) {
                setBackgroundResource(R.drawable.top_up_button_background_segment)
                setTextColor(
                    ContextCompat.getColor(
                        this@BalanceLayout.context,
                        R.color.topUpButtonTextSegment
                    )
                )
            }
            if (highlighted) {
                this.hide()
            }
        }
    }

    /**
     * Open so subclasses can extend the refresh. It is called on attach and again for every LKInfo
     * event.
     */
    open fun refreshBalance() {
        updateBackground()

        val currentBalance = account?.balances?.currentBalance
        if (currentBalance == null) {
            hide()
        } else {
            show()

            // Keeps at most the first nine characters before formatting, so a twelve-character
            // number is cut to its first nine.
            val msisdn = account?.getMsisdnOrDefault()?.take(9)?.let { StringUtils.formatMsisdn(it) }
            val lowBalance = currentBalance.lowBalance

            bindBalanceText(msisdn, currentBalance.text)
            setupTopUpBtn(lowBalance)
            setupAdditionalBalance(currentBalance)
        }
    }

    private var balanceJob: Job? = null
    private var bannerJob: Job? = null

    /**
     * Cancels both collectors so a detached view stops reacting to events. They are started again
     * on the next attach.
     */
    override fun onDetachedFromWindow() {
        balanceJob?.cancel()
        bannerJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview, so no data loading or event collection happens
        // there.
        if (!isInEditMode) {
            refreshBalance()
            findViewTreeLifecycleOwner()?.apply {
                val broker = eventBroker
                // When the owner is a Fragment, the fragment's view lifecycle scope is used, so
                // the job ends with its view rather than with the fragment itself.
                balanceJob = (if (this is Fragment) viewLifecycleOwner.lifecycleScope else lifecycleScope).launch {
                    // Collection starts while the owner is at least CREATED and stops when it
                    // falls below that state, restarting if it returns.
                    this@apply.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        launch {
                            broker.eventFlow
                                .filter { it is NavigationEvent.LKInfo }
                                .collectLatest { refreshBalance() }
                        }
                    }
                }
                val bannerBroker = eventBroker
                bannerJob = (if (this is Fragment) viewLifecycleOwner.lifecycleScope else lifecycleScope).launch {
                    this@apply.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        launch {
                            bannerBroker.eventFlow
                                .filter { it is NavigationEvent.BannerImage }
                                .collectLatest { setNewImage((it as NavigationEvent.BannerImage).metadata) }
                        }
                    }
                }
            }

        }
    }
}
