/*
 * Shows a list of items for one tree node and routes clicks on them. The node id comes from the
 * navigation arguments, and the view model loads it in onViewCreated. Two LiveData streams drive
 * the screen: item lists, which are diffed into a FastAdapter, and pending payment counts, which
 * send deeplink navigation events. Clicks split three ways: offer rows send a deeplink for the
 * offer id, tree rows either refresh or navigate to the node, and photo rows react only through
 * their external link button.
 */
package com.evsario.category.presentation

import app.ui.adapter.DefaultModelAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.category.R
import com.evsario.category.databinding.FragmentCardListBinding
import com.evsario.category.domain.CategoryViewModel
import com.evsario.components.BaseViewModel
import com.evsario.components.NavigationCallbacks
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.SpecialOffer
import com.evsario.data.ussdmenu.Link
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import events.CategoryEvent
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.ui.extensions.openUrl
import app.navigation2.ContentUriProvider
import app.offers.SpecialOfferItem
import app.prefs.Preferences
import treeview.TreeItem
import treeview.TreePhotoItem

class CardListFragment : HiltCardListFragment(R.layout.fragment_card_list) {
    lateinit var analytics: AnalyticsTracker2
    lateinit var deeplinks: ContentUriProvider
    lateinit var eventBroker: EventBroker
    lateinit var prefs: Preferences

    private val viewModel: CategoryViewModel by viewModels()
    /**
     * Hands the same CategoryViewModel to the base class, typed as BaseViewModel.
     */
    override fun getViewModel(): BaseViewModel = viewModel
    /**
     * Binds to requireView(), so it must only be read after the view exists.
     */
    private val binding: FragmentCardListBinding by viewBinding { fragment: Fragment ->
        FragmentCardListBinding.bind(fragment.requireView())
    }
    private val navArgs: CardListFragmentArgs by navArgs()
    /**
     * Reloaded from prefs each time a view is created.
     */
    private var specialOffers: SpecialOffer.SpecialOffers? = null
    /**
     * Read once per fragment instance; it is -1 when the argument was not supplied.
     */
    private val treenodeId: Long by lazy { navArgs.treenodeId }

    override fun onPositive() {
        showLoading()
    }

    override fun onNegative() {
        dismissLoading()
    }

    /**
     * Asks the host activity to retry only if it implements NavigationCallbacks; otherwise this
     * does nothing.
     */
    override fun onStart() {
        super.onStart()

        (activity as? NavigationCallbacks)?.onRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        specialOffers = SpecialOffer.getSpecialOffers(prefs)

        val itemAdapter = DefaultModelAdapter<GenericItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        binding.recyclerView.adapter = fastAdapter

        // Binds only to the external_link_button inside photo rows. Every button click is tracked,
        // but a URL opens only when the item reports an external link.
        fastAdapter.addEventHook(object : ClickEventHook<TreePhotoItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById(R.id.external_link_button)
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<TreePhotoItem>,
                item: TreePhotoItem,
            ) {
                analytics.trackEvent(CategoryEvent.ItemClicked(item.treenode.treenodeId))
                if (item.treenode.item?.hasExternalLink() == true) {
                    // The raw externalLink is wrapped in Link, and its displayText is what gets
                    // opened.
                    v.context.openUrl(Link(item.treenode.item?.externalLink).displayText.toString())
                }
            }
        })

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again for each new view.
        viewModel.pendingPayments.observe(viewLifecycleOwner, ::onCardCountChanged)
        viewModel.items.observe(viewLifecycleOwner) { items -> updateAdapter(itemAdapter, items) }

        viewModel.openTreenode(treenodeId)

        // Returning true marks the click as handled. Photo rows return false because only their
        // button hook responds.
        fastAdapter.onClickListener = { v, adapter, item, position ->
            when (item) {
                is TreePhotoItem -> false

                is SpecialOfferItem -> {
                    // The clicked offer is picked from the item's offers list by its index.
                    val offer = item.offers[item.index]
                    val id = offer.id
                    eventBroker.send(
                        NavigationEvent.DeeplinkNavigate(
                            deeplinks.getOfferUri(
                                id
                            )
                        )
                    )
                    true
                }
                is TreeItem -> {
                    openTreenode(item.treenode)
                    true
                }
                else -> false
            }
        }
    }

    private fun openTreenode(treenode: Treenodes) {
        when (treenode.fkItemId) {
            // This item is handled by the view model instead of opening its node
            -304L -> viewModel.refresh()
            else -> eventBroker.send(NavigationEvent.TreenodeNavigate(treenode))
        }
    }

    private fun updateAdapter(
        itemAdapter: DefaultModelAdapter<GenericItem>,
        items: OnceValue<out List<GenericItem>?>
    ) {
        // A null from take() leaves the adapter as it is.
        val newItems = items.take() ?: return
        // Applies a diff against the current list rather than replacing it wholesale.
        FastAdapterDiffUtil.set(itemAdapter, newItems)
    }

    private fun onCardCountChanged(autoPaymentCount: Int?) {
        // A null count sends nothing. For example, a count of 3 sends one deeplink and one
        // tracking event, while 0 also sends the add deeplink.
        if (autoPaymentCount == null) return

        // Every non-null count, zero included, opens velvirenUri and is tracked.
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.velvirenUri))
        analytics.trackEvent(CategoryEvent.CardCountLoaded)

        // A zero count also opens velvirenAddUri, published after velvirenUri.
        if (autoPaymentCount == 0) {
            eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.velvirenAddUri))
        }
    }
}
