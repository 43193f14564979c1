/*
 * Supplies the main navigation screen with menu rows and a logout result. loadNodes() reads menu
 * nodes from MenuRepository on the IO dispatcher and maps each node to one of four item types. It
 * posts the list to itemsLiveData. loadStatus() runs logout while the loading indicator is shown
 * and posts either the result or the caught exception as an EventResult. sync() asks the
 * repository to update letter-news counts and reports nothing back.
 */
package com.evsario.main_navigation.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mikepenz.fastadapter.IItem
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.Error
import treenode.item.SpacerItem
import treenode.item.LetterNewsItem
import treenode.item.TreenodeBadgeItem
import treenode.item.TreenodeTitleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import letternews.LetterNewsIconFactory
import app.codec2.MenuRepository

class NavigationViewModel internal constructor(
    private val repository: MenuRepository,
    private val letterNewsItemFactory: LetterNewsIconFactory
) : BaseViewModel() {
    val itemsLiveData = MutableLiveData<List<IItem<*>>>()
    val statusLiveData = MutableLiveData<EventResult<Error>>()

    // Items of type 6 and the nodes -161 and -126 get their own views
    private fun toItem(node: Treenodes): IItem<*> {
        val item = node.item
        // A node without an item is never shown as SpacerItem.
        val showEmpty = item != null && item.itemType == 6
        val showSpecial = node.fkItemId == -161L
        val showLetterNews = node.fkItemId == -126L
        // Order matters: a type-6 item wins over the node ids, so a type-6 item on node -161 still
        // becomes SpacerItem.
        return when {
            showEmpty -> SpacerItem()
            showSpecial -> TreenodeTitleItem(node)
            showLetterNews -> LetterNewsItem(node, letterNewsItemFactory)
            else -> TreenodeBadgeItem(node, null)
        }
    }

    private suspend fun fetchItems() = withContext(Dispatchers.IO) {
        // Both the mapping and the item constructors run inside withContext on an IO thread. Only
        // the finished list returns to the launching dispatcher.
        repository.getMenuItems().map { toItem(it) }.toMutableList()
    }

    private suspend fun fetchStatus() = withContext(Dispatchers.IO) {
        repository.logout()
    }

    fun loadNodes() {
        viewModelScope.launch {
            val list = fetchItems()
            itemsLiveData.value = list
        }
    }

    fun loadStatus() {
        viewModelScope.launch {
            showLoading()
            // The finally block runs before the assignment completes, so observers see loading end
            // before they receive Success or Failure.
            statusLiveData.value = try {
                EventResult.Success(fetchStatus())
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun sync() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Nothing is posted when this update finishes.
                repository.updateLetterNewsCounts()
            }
        }
    }
}
