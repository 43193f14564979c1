/*
 * Loads one category node and its children from a treenodes repository on the IO dispatcher, turns
 * them into list items and publishes them through childrenData. For the promotions node, cached
 * special offers are placed right after the node's own item. When no offers were added and at most
 * one child remains, loading moves down into that child unless it opens a new activity.
 * Separately, loadVelviRenAndBankCards makes two remote requests one after another and posts both
 * results as a pair to velviRenAndCardsData while the loader shows.
 */
package ge.beeline.odp.mvvm.category

import adapter.ListItem
import analytics.FirebaseLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.model.SpecialOffer
import com.evsario.net.ODPService
import core.AppContextProvider
import ge.beeline.odp.App
import holder.TreenodeHolder
import items.DefaultItem
import items.PricePlanItem
import items.ServiceItem
import items.ShortItem
import items.SpecialOfferItem
import items.TreenodeItem
import prefs.AppPrefs
import repository.TreenodesRepository
import resource.Resource
import utils.ViewUtils
import viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardListViewModel(private val odpService: ODPService) : BaseViewModel() {

    /**
     * A published list starts with the loaded node's own item, then any special offer items, then
     * the child items.
     */
    val childrenData: MutableLiveData<Resource<List<ListItem<out RecyclerView.ViewHolder>>>> = MutableLiveData()
    val velviRenAndCardsData = MutableLiveData<Pair<MATSVelviRen?, BankCards?>>()

    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    init {
        // Injection runs in the constructor, so the lateinit firebaseLogger is set before
        // loadChildren can log with it.
        App.component.inject(this)
    }

    fun loadChildren(treenodeId: Long) {
        viewModelScope.launch {
            // An unknown id ends the coroutine without publishing, so childrenData keeps its
            // previous value.
            val treenode = fetchTreenode(treenodeId) ?: return@launch
            logGroupOpen(treenode)
            val items: ArrayList<ListItem<out RecyclerView.ViewHolder>> = arrayListOf(TreenodeItem(treenode))
            var promotionsAdded = false
            // Only the node whose id matches the stored promotions id gets offer items, and each
            // item receives the whole offer list plus its own index.
            if (treenode.treenodeId == AppPrefs.getLong("PROMOTIONS_TREENODE_ID")) {
                val specialOffers: SpecialOffer.SpecialOffers = withContext(Dispatchers.IO) { SpecialOffer.loadFromCache() }
                if (specialOffers.isNotEmpty()) {
                    specialOffers.forEachIndexed { index, specialOffer ->
                        items.add(SpecialOfferItem(specialOffers, index))
                    }
                    promotionsAdded = true
                }
            }
            // Item type 200 yields short items, while 204 and every other type yield full items.
            val children = when (treenode.getItem().itemType) {
                204 -> fetchOneLevelFull(treenode)
                200 -> fetchOneLevelShort(treenode)
                else -> fetchOneLevelFull(treenode)
            }
            // With offers added and one child, the list is published. Without offers and with one
            // child, the single-child branch runs. With no offers and zero children, lastOrNull
            // gives null, so nothing is published.
            if (promotionsAdded || children.size > 1) {
                items.addAll(children)
                childrenData.value = Resource(items)
            } else {
                // a single child category is skipped by loading its own children instead, unless it opens a new activity
                val childNode = (children.lastOrNull() as? TreenodeHolder)?.getTreenode() ?: return@launch
                if (childNode.getItem().isNewActivityItem()) {
                    items.addAll(children)
                    childrenData.value = Resource(items)
                } else {
                    // The recursive call launches a new coroutine, and only the descendant's list
                    // is published; the skipped node's item never appears.
                    loadChildren(childNode.treenodeId)
                }
            }
        }
    }

    private suspend fun fetchTreenode(treenodeId: Long): Treenodes? {
        return withContext(Dispatchers.IO) {
            TreenodesRepository.getTreenode(treenodeId)
        }
    }

    private fun logGroupOpen(treenode: Treenodes) {
        when (treenode.getFkItemId()) {
            -300L -> {
                firebaseLogger.logEvent("rd5_Group_Finance_Open", treenode.title)
            }
            -113L -> {
                firebaseLogger.logEvent("rd5_Group_${treenode.getFkItemId()}_Open", treenode.title)
            }
            else -> {
                firebaseLogger.logEvent("rd5_Group_${treenode.getFkItemId()}_Open", treenode.title)
            }
        }
    }

    /**
     * A child is kept only if it has an item, is not excluded by checkWithoutTargeting and has
     * valid children. Under a parent whose fk item id is -163, every child becomes a ServiceItem
     * before the price-plan check is reached.
     */
    private suspend fun fetchOneLevelFull(treenode: Treenodes): List<ListItem<out RecyclerView.ViewHolder>> {
        return withContext(Dispatchers.IO) {
            // The account data is read once and reused by every isPricePlan check in the map.
            val accountData = AccountData.getInstance()
            TreenodesRepository.getChildren(treenode.treenodeId)
                    .filter { it.getItem() != null && !it.checkWithoutTargeting().isExcluded() && it.hasValidChildren() }
                    .map {
                        when {
                            treenode.getFkItemId() == -163L -> ServiceItem(it)
                            it.getItem().isPricePlan(accountData) -> PricePlanItem(it)
                            else -> DefaultItem(it)
                        }
                    }
                    .toList()
        }
    }

    private suspend fun fetchOneLevelShort(treenode: Treenodes): List<ListItem<out RecyclerView.ViewHolder>> {
        return withContext(Dispatchers.IO) {
            TreenodesRepository.getChildren(treenode.treenodeId)
                    .filter { it.getItem() != null && !it.checkWithoutTargeting().isExcluded() && it.hasValidChildren() }
                    .map {
                        // Same filter as the full variant, but non-service children become
                        // ShortItem, and there is no price-plan case.
                        if (treenode.getFkItemId() == -163L) ServiceItem(it) else ShortItem(it)
                    }
                    .toList()
        }
    }

    /**
     * Fetch items from the service method without blocking the running thread.
     */
    private suspend fun fetchVelviRenAndCardsCount(): Pair<MATSVelviRen?, BankCards?> {
        return withContext(Dispatchers.IO) {
            // The second request starts only after the first returns. An exception from either one
            // discards both results and yields a pair of nulls.
            try {
                val matsVelviRen = fetchVelviRen()
                val bankCards = fetchBankCards()
                Pair(matsVelviRen, bankCards)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(null, null)
            }
        }
    }

    private suspend fun fetchVelviRen(): MATSVelviRen? {
        return withContext(Dispatchers.IO) {
            // The request parameters are built from the app context plus the ctn and then
            // serialized to a string.
            val ctn = ViewUtils.buildParams(AppContextProvider.getContext()).put("ctn", AppPrefs.getCtn()).toString()
            odpService.getVelviRen("${AppPrefs.getString("KEY_URL_HOST")}web-api/mats", AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), ctn)
        }
    }

    private suspend fun fetchBankCards(): BankCards? {
        return withContext(Dispatchers.IO) {
            val ctn = ViewUtils.buildParams(AppContextProvider.getContext()).put("ctn", AppPrefs.getCtn()).toString()
            odpService.getBankCards(" ${AppPrefs.getString("KEY_URL_HOST")}web-api/mats", AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), ctn)
        }
    }

    fun loadVelviRenAndBankCards() {
        // Main dispatcher lets the coroutine set LiveData values directly, while the fetch itself
        // suspends onto IO.
        viewModelScope.launch(Dispatchers.Main) {
            showLoader()
            velviRenAndCardsData.value = fetchVelviRenAndCardsCount()
            velviRenAndCardsData.value = null
            // Errors inside the fetch are caught there, so hideLoader is also reached after failed
            // requests.
            hideLoader()
        }
    }
}
