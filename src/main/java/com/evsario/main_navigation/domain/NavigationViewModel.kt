package com.evsario.main_navigation.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mikepenz.fastadapter.IItem
import com.evsario.components.BaseViewModel
import com.evsario.components.OnceValue
import com.evsario.components.Resource
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.Error
import items.EmptyItem
import treenode.item.LetterNewsItem
import items.NodeItem
import items.SpecialNodeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import news.LetterNewsItemFactory
import repository.MainNavigationRepository

class NavigationViewModel(
    private val repository: MainNavigationRepository,
    private val letterNewsItemFactory: LetterNewsItemFactory
) : BaseViewModel() {
    val itemsLiveData = MutableLiveData<List<IItem<*>>>()
    val statusLiveData = MutableLiveData<Resource<Error>>()

    // Items of type 6 and the nodes -161 and -126 get their own views
    private fun toItem(it: Treenodes): IItem<*> {
        val item = it.item
        // A node without an item is never shown as EmptyItem.
        val showEmpty = item != null && item.itemType == 6
        val showSpecial = it.fkItemId == -161L
        val showLetterNews = it.fkItemId == -126L
        // Order matters: a type-6 item wins over the node ids, so a type-6 item on node -161 still
        // becomes EmptyItem.
        return when {
            showEmpty -> EmptyItem()
            showSpecial -> SpecialNodeItem(it)
            showLetterNews -> LetterNewsItem(it, letterNewsItemFactory)
            else -> NodeItem(it, null)
        }
    }

    private suspend fun fetchItems() = withContext(Dispatchers.IO) {
        // toItem runs inside the IO context too, not only the query.
        repository.getNodes().map { toItem(it) }.toMutableList()
    }

    private suspend fun fetchStatus() = withContext(Dispatchers.IO) {
        repository.getStatus()
    }

    /**
     * Unlike loadStatus, this shows no loading state and has no catch.
     */
    fun loadNodes() {
        viewModelScope.launch {
            val list = fetchItems()
            itemsLiveData.value = list
        }
    }

    fun loadStatus() {
        viewModelScope.launch {
            showLoading()
            // Any Exception becomes a Failure. Loading is hidden before the value is published.
            statusLiveData.value = try {
                Resource.Success(fetchStatus())
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun sync() {
        viewModelScope.launch {
            // The sync result is discarded and the lists are not reloaded here.
            withContext(Dispatchers.IO) {
                repository.sync()
            }
        }
    }
}
