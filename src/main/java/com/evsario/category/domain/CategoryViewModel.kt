/*
 * Builds the list of items shown for one tree node and reports a count of pending payments.
 * openTreenode loads the node on the IO dispatcher and records analytics. It then assembles a
 * header, optional special-offer items and the child items, and publishes them through items. One
 * of two builders makes the child items, picked by the node's item type. A node with no offers
 * whose only child does not start a new activity is passed over by opening that child instead.
 * refresh runs on its own, wrapping the payment count in showLoading and hideLoading.
 */
package com.evsario.category.domain

import com.evsario.analytics.model.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.offers.OfferSource
import app.prefs.Preferences
import app.treenode.TreenodeSource
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.SpecialOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.items.BaseTreenodeItem
import treeview.TreeHeaderItem
import treeview.TreeIconItem
import treeview.TreeImageTextItem
import treeview.TreeItem
import treeview.TreePhotoItem
import treeview.TreePromoItem

class CategoryViewModel(
    private val treeRepo: TreenodeSource,
    private val analytics: AnalyticsTracker2,
    private val prefs: Preferences,
    private val specialOfferItemBuilder: OfferSource
) : BaseViewModel() {
    private val _items = MutableLiveData<OnceValue<ArrayList<BaseTreenodeItem<*>>>>()
    val items: MutableLiveData<OnceValue<ArrayList<BaseTreenodeItem<*>>>> = _items

    private val _pendingPayments = MutableLiveData<Int?>()
    val pendingPayments: MutableLiveData<Int?> = _pendingPayments

    /**
     * Returns without posting anything if the node is not found. The header always comes first,
     * then any offers, then the children.
     */
    fun openTreenode(treenodeId: Long) {
        viewModelScope.launch {
            val treenode = fetchTreenode(treenodeId) ?: return@launch
            trackSelection(treenode)
            val builtItems = arrayListOf<BaseTreenodeItem<*>>()
            builtItems.add(TreeHeaderItem(treenode))
            var hasSpecialOffers = false
            // Offers are added only when this node's id equals the stored PROMOTIONS_TREENODE_ID;
            // with getLongOrZero, an unset key is compared as zero.
            if (treenode.treenodeId == prefs.getLongOrZero("PROMOTIONS_TREENODE_ID")) {
                val specialOffers = withContext(Dispatchers.IO) { SpecialOffer.getSpecialOffers(prefs) }
                if (specialOffers.isNotEmpty()) {
                    specialOffers.indices.forEach {
                        builtItems.add(
                            specialOfferItemBuilder.loadOffer(
                                specialOffers,
                                it,
                                prefs.getString("KEY_URL_HOST", "https://odp5.operator.example/")
                            )
                        )
                    }
                    hasSpecialOffers = true
                }
            }
            val children = loadChildItems(treenode)
            // Example: no offers and one child whose item is not a new-activity item, so
            // openTreenode recurses into that child and nothing is posted for this node. With no
            // offers and no children, firstChild is null, so nothing is posted at all.
            if (!hasSpecialOffers && children.size <= 1) {
                // A single child is opened directly unless it starts a new activity
                val firstChild = (children.firstOrNull() as? TreeItem)?.treenode
                val firstChildItem = firstChild?.item
                // If the single child does start a new activity, the header plus that child are
                // posted.
                if (firstChild != null && firstChildItem?.isNewActivityItem() == true) {
                    builtItems.addAll(children)
                    _items.value = OnceValue(builtItems)
                } else {
                    firstChild?.treenodeId?.let { openTreenode(it) }
                }
            } else {
                builtItems.addAll(children)
                _items.value = OnceValue(builtItems)
            }
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.Main) {
            showLoading()
            val pendingCount = fetchAutoPaymentCount()
            // The count is set and then cleared to null, so pendingPayments holds null once
            // refresh finishes.
            _pendingPayments.value = pendingCount
            _pendingPayments.value = null
            hideLoading()
        }
    }

    private suspend fun fetchTreenode(treenodeId: Long) =
        withContext(Dispatchers.IO) { treeRepo.getTreenodeById(treenodeId) }

    private suspend fun fetchVelviRen() =
        withContext(Dispatchers.IO) { treeRepo.fetchMats() }

    private suspend fun fetchAutoPaymentCount(): Int {
        return withContext(Dispatchers.IO) {
            try {
                // A record is counted if either autopayType is 0 or statusID is 1. Any exception
                // gives 0, the same result as finding no pending records.
                fetchVelviRen().count { it.autopayType == 0 || it.statusID == 1 }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }

    private suspend fun loadChildItems(treenode: Treenodes) = withContext(Dispatchers.IO) {
        // A null item gives a null itemType, which goes to buildPricePlanItems.
        val itemType = treenode.item?.itemType
        if (itemType == 200) {
            buildItems(treenode)
        } else buildPricePlanItems(treenode)
    }

    private suspend fun buildItems(parent: Treenodes): List<BaseTreenodeItem<*>> = withContext(Dispatchers.IO) {
        treeRepo.findValidChildren(parent).map { child ->
            when {
                // When the parent's fkItemId is -163, every child becomes a TreePhotoItem,
                // whatever its own data.
                parent.fkItemId == -163L -> TreePhotoItem(child)
                else -> TreeIconItem(child)
            }
        }
    }

    private suspend fun buildPricePlanItems(parent: Treenodes): List<BaseTreenodeItem<*>> = withContext(Dispatchers.IO) {
        // Read once before mapping, so every child is checked against the same account data.
        val accountData = AccountData.getStored()
        treeRepo.loadValidChildren(parent).map { child ->
            when {
                parent.fkItemId == -163L -> TreePhotoItem(child)
                // The photo check comes first, so a price-plan child under a -163 parent still
                // becomes a TreePhotoItem.
                child.item?.isPricePlan(accountData) == true -> TreePromoItem(child)
                else -> TreeImageTextItem(child)
            }
        }
    }

    /**
     * Sends PromoBanner for fkItemId -300 and TreenodeSelected otherwise, with a null title sent
     * as an empty string. The user property is set in both cases.
     */
    private fun trackSelection(treenode: Treenodes) {
        if (treenode.fkItemId == -300L) {
            analytics.trackEvent(AnalyticsEvent.PromoBanner(treenode.title ?: ""))
        } else {
            analytics.trackEvent(
                AnalyticsEvent.TreenodeSelected(
                    idOfFkItem = treenode.fkItemId,
                    path = treenode.title ?: ""
                )
            )
        }
        analytics.setUserProperty(
            treenode.treenodeId.toString(),
            treenode.fkItemId.toString()
        )
    }
}
