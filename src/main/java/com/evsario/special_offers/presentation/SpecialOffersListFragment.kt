/*
 * Lists special offers with FastAdapter and opens an offer's deep link on tap. After the view is
 * created it wires the adapter and click handler, observes the view model's offers, maps them to
 * items through the injected OfferSource, diffs them into the list, then asks the view model to
 * load.
 */
package com.evsario.special_offers.presentation

import app.ui.adapter.DefaultModelAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mikepenz.fastadapter.FastAdapter
import com.evsario.special_offers.R
import com.evsario.special_offers.databinding.FragmentSpecialOffersBinding
import com.evsario.special_offers.domain.SpecialOffersViewModel
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import javax.inject.Inject
import app.navigation2.ContentUriProvider
import app.offers.OfferSource
import app.offers.SpecialOfferItem as OfferItem
import app.prefs.Preferences
import by.kirich1409.viewbindingdelegate.viewBinding

class SpecialOffersListFragment : SpecialOffersListFragmentBase(R.layout.fragment_special_offers) {
    private val binding by viewBinding { fragment: Fragment ->
        FragmentSpecialOffersBinding.bind(fragment.requireView())
    }

    @Inject lateinit var itemBuilder: OfferSource
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var deeplinks: ContentUriProvider
    @Inject lateinit var eventBroker: EventBroker

    private val viewModel: SpecialOffersViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemAdapter = DefaultModelAdapter<OfferItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        binding.recyclerView.adapter = fastAdapter

        // Items carry the whole list and an index, so the tapped offer is found by that index;
        // returning true marks the click as handled.
        fastAdapter.onClickListener = { _, _, item, _ ->
            val offer = item.offers[item.index]
            eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.getOfferUri(offer.id)))
            true
        }

        viewModel.offers.observe(viewLifecycleOwner) {
            // When take() yields null, the list keeps its current items.
            val offers = it.take()
            if (offers != null) {
                // Three offers give items at indexes 0, 1 and 2, each sharing the same list; the
                // host comes from preferences or falls back to the default.
                val converted = offers.mapIndexed { index, _ ->
                    itemBuilder.loadOffer(offers, index, prefs.getString("KEY_URL_HOST", "https://api.operator.example/"))
                }
                FastAdapterDiffUtil.set(itemAdapter, converted)
            }
        }
        viewModel.loadOffers()
    }
}
