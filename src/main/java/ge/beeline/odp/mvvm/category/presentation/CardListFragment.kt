/*
 * Shows one category as a RecyclerView list and routes taps on its items. When the view is created
 * it reads special offers from preferences and wires a FastAdapter. It then observes the view
 * model's item list and VelviRen result and asks the view model to load the category id passed in
 * the arguments. Offer taps and tree-node taps are posted to the event broker as a URI or a tree
 * node. Node item -304 instead triggers a VelviRen load, whose result may navigate back and then
 * open the VelviRen screen. The play button on game rows opens the game's external link.
 */
package ge.beeline.odp.mvvm.category.presentation

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import broker.BrokerEvent
import broker.EventBroker
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Event
import com.evsario.components.FragmentHost
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.model.SpecialOffer
import com.evsario.data.ussdmenu.Link
import converters.DataConverter
import databinding.FragmentCardListBinding
import deeplinks.Deeplinks
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.category.domain.CategoryViewModel
import ge.beeline.odp.mvvm.category.domain.CategoryViewModelFactory
import ge.beeline.odp.mvvm.main.adapter_items.TreenodeItem
import items.GameItem
import items.OffersItem
import javax.inject.Inject
import links.LinkOpener
import preferences.Prefs
import tracking.AnalyticsEvent

class CardListFragment: BaseFragment() {

    /**
     * The factory is resolved when the view model is first accessed; this works because the init
     * block injects it at construction.
     */
    private val viewModel: CategoryViewModel by viewModels { factory }

    init {
        App.instance.appComponent().categoryComponent().inject(this)
    }

    private lateinit var binding: FragmentCardListBinding
    private var specialOffers: SpecialOffer.SpecialOffers? = null

    /**
     * Read once from the "DATA" argument; -100500 is used when the arguments or the key are
     * missing.
     */
    private val categoryId: Long by lazy { arguments?.getLong("DATA", -100500L) ?: -100500L }

    @Inject
    lateinit var factory: CategoryViewModelFactory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var deeplinks: Deeplinks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? FragmentHost)?.onFragmentResumed()
    }

    override fun getComponentViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        specialOffers = SpecialOffer.fromPrefs(prefs)

        val itemAdapter = ItemAdapter<GenericItem>()
        val adapter = FastAdapter.with(itemAdapter)
        binding.recyclerView.adapter = adapter
        // Hooks the play-button click on game rows, while whole-row clicks are handled by
        // onClickListener below.
        adapter.addEventHook(slickAdapterListener())
        viewModel.velviRen.observe(viewLifecycleOwner) { onVelviRenLoaded(it) }
        viewModel.items.observe(viewLifecycleOwner) { bindItems(itemAdapter, it) }
        viewModel.loadCategory(categoryId)
        // Returning true marks the click as consumed; game rows return false because only their
        // play button acts.
        adapter.onClickListener = { _, _, item, _ ->
            when(item) {
                is GameItem -> false
                is OffersItem -> {
                    val cards = item.offers
                    val index = item.selectedIndex
                    // Requires selectedIndex to lie within offers; the chosen offer's id builds
                    // the deeplink URI posted to the broker.
                    val offer = cards[index]
                    eventBroker.post(BrokerEvent.OpenUri(deeplinks.offerUri(offer.id)))
                    true
                }
                is TreenodeItem -> {
                    val treenode = item.treenode
                    openTreenode(treenode)
                    true
                }
                else -> false
            }
        }
    }

    private fun bindItems(adapter: ItemAdapter<GenericItem>, result: Event<List<GenericItem>>) {
        // An Event that was already handled yields null and is skipped, so the same list is not
        // applied twice; otherwise the diff applies only the rows that changed.
        val items = result.getContentIfNotHandled() ?: return
        FastAdapterDiffUtil.set(adapter, items)
    }

    private fun openTreenode(treenode: Treenodes) {
        // Item -304 is handled by the view model instead of the event broker
        if (treenode.fkItemId == -304L) {
            viewModel.loadVelviRen()
            return
        }
        eventBroker.post(BrokerEvent.OpenTreenode(treenode))
    }

    private fun onVelviRenLoaded(payload: Pair<MATSVelviRen?, BankCards?>?) {
        if (payload == null) return

        // Leaves this screen through actionCardListBack only while it is the current destination,
        // before any further navigation below.
        val destination = findNavController().currentDestination
        if (destination != null) {
            if (destination.id == R.id.cardListFragment) {
                findNavController().navigate(R.id.actionCardListBack)
            }
        }
        analytics.logEvent(AnalyticsEvent.Custom("rd5_VelviRen_Click"))
        // Counts payments with autopayType 0 or statusID 1. It is null when there are no payments.
        // For example, [type 2/status 1, type 0/status 3] gives 2. Only exactly 0 opens
        // velviRenFragment.
        val ref = payload.first?.filter { it.autopayType == 0 || it.statusID == 1 }?.size
        if (ref == 0) {
            // The base list is "0" and "-10"; an account that is not restricted also gets "-12",
            // giving three entries.
            val data3 = mutableListOf("0", "-10")
            val accountData = AccountData.getInstance()
            if (accountData != null) {
                if (!accountData.isRestricted) data3.add("-12")
            }
            // DATA2 falls back to 0 when no card is marked as default.
            val args = bundleOf(
                "DATA" to DataConverter.convert(payload.first?.data),
                "DATA2" to (payload.second?.find { it.isDefault }?.cardId ?: 0L),
                "DATA3" to data3
            )
            findNavController().navigate(R.id.velviRenFragment, args)
        }
    }

    private fun slickAdapterListener(): ClickEventHook<GameItem> {
        // onBind picks the child view that receives the click; rows without a playButton return
        // null and get no hook.
        var listener = object : ClickEventHook<GameItem>(){

            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById<View>(R.id.playButton)
            }

            override fun onClick(view: View, position: Int, fastAdapter: FastAdapter<GameItem>, item: GameItem) {
                // The play event is logged even when the item has no external link to open.
                analytics.logEvent(AnalyticsEvent.Custom("play_game", mapOf("game_id" to item.treenode.treenodeId)))
                val treenodes = item.treenode
                if (treenodes.item?.hasExternalLink() == true) LinkOpener.open(view.context, Link(treenodes.item?.externalLink).toUri().toString())
            }
        }
        return listener
    }

    override fun showLoading() {
        showDefaultLoading()
    }

    override fun hideLoading() {
        hideDefaultLoading()
    }
}
