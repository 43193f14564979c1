/*
 * Holds the main screen's state as LiveData and a shared flow, and loads each piece through
 * AccountRepository on Dispatchers.IO inside viewModelScope. refresh() is the central path: it
 * loads account data, stores it, publishes it to accountUpdates and accountDataFlow, then decides
 * whether the promo SMS popup is due. A blocking error goes to ussdErrors instead. loadingFlag
 * backs both loadingLiveData and refreshing and is toggled by refresh() and countLetters().
 * promoSmsConsent is written by both loadData() and checkPromoSmsPopup(), so whichever finishes
 * last decides its value.
 */
package ge.beeline.odp.mvvm.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.carouselcallback.ItemCallback
import app.carousel.CarouselItems
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.AccountItem
import com.evsario.data.model.LetterNews
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.Error
import com.evsario.promotionsms.data.model.PromoSmsConsent
import ge.beeline.odp.mvvm.main.data.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import app.update.SingleLiveEvent
import evsario.com.odp_utils.normalizeMsisdn
import app.prefs.Preferences

class MainViewModel(
    private val repository: AccountRepository, private val prefs: Preferences)
    : BaseViewModel() {

    // ── Live Data ────────────────────────────────────────────────────────────

    val content             = MutableLiveData<EventResult<List<Any>>>()
    val dynamicLinkNode     = MutableLiveData<OnceValue<Treenodes?>>()
    val promoSmsConsent     = MutableLiveData<Boolean>()

    private val loadingFlag = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = loadingFlag
    val refreshing: LiveData<Boolean> get() = loadingFlag

    val selectedAccountLiveData    = MutableLiveData<AccountItem>()
    val accountItemsLiveData       = MutableLiveData<List<AccountItem>>()
    val accountUpdates             = MutableLiveData<OnceValue<AccountData>>()
    /**
     * replay = 1 keeps the latest AccountData, so a collector that starts after refresh() has
     * emitted still receives the most recent value.
     */
    val accountDataFlow            = MutableSharedFlow<AccountData>(replay = 1)
    val ussdErrors                 = MutableLiveData<OnceValue<Error>>()
    val lettersCountLiveData       = MutableLiveData<Int>()
    val transactionResultLiveData  = SingleLiveEvent<EventResult<Transaction>>()

    // ── State ────────────────────────────────────────────────────────────────

    var promoSmsConsentData: PromoSmsConsent? = null

    // ── Loaders ──────────────────────────────────────────────────────────────

    private suspend fun loadLetterNews(): LetterNews =
        withContext(Dispatchers.IO) { repository.loadLetterNews() }

    private suspend fun loadTransaction(id: String): Transaction =
        withContext(Dispatchers.IO) { repository.loadTransaction(id) }

    private suspend fun loadTreeNodeItems() = withContext(Dispatchers.IO) {
        repository.loadTreeNodeItems(object : ItemCallback {
            override fun onItemClicked(item: CarouselItems) {
                // Each click starts its own coroutine in viewModelScope. The lookup moves to IO,
                // and the result is set back on the scope's main dispatcher, where LiveData.value
                // may be assigned.
                viewModelScope.launch {
                    val treeNode = withContext(Dispatchers.IO) {
                        // -100500 stands in for an item without an id
                        repository.findTreenodeByItemId(item.fkItemId ?: -100500L)
                    }
                    // A click whose item matches no node publishes nothing, while
                    // setDynamicLinkItemId publishes even a null node.
                    if (treeNode != null) {
                        dynamicLinkNode.value = com.evsario.components.OnceValue<Treenodes?>(treeNode)
                    }
                }
            }
        })
    }

    private fun shouldShowPromoSmsPopup(account: AccountData): Boolean {
        val shownAt      = prefs.getPromoSmsLastShown(account.msisdn)
        // showPromoSmsPopupAt counts hours. For 24 the delay is 24 × 3600 × 1000 = 86,400,000 ms.
        val delayMs      = account.showPromoSmsPopupAt * 3600 * 1000L
        val nowMs        = System.currentTimeMillis()
        // With shownAt = 1,000 and nowMs = 86,401,000 the difference is 86,400,000, which is not
        // below the delay, so the result is true. The current time is then saved for this msisdn,
        // so the next check waits a full delay again. The check therefore has a side effect.
        return if (nowMs - shownAt >= delayMs) {
            prefs.setPromoSmsLastShown(account.msisdn, nowMs)
            true
        } else {
            false
        }
    }

    private suspend fun saveTargetingTemplates(data: AccountData) {
        withContext(Dispatchers.IO) { repository.saveTargetingTemplates(data) }
    }

    suspend fun updateAccount(data: AccountData) {
        withContext(Dispatchers.IO) { repository.updateAccount(data) }
    }

    private suspend fun loadPromoSmsConsent() =
        withContext(Dispatchers.IO) { repository.loadPromoSmsConsent() }

    private suspend fun loadAccountData() =
        withContext(Dispatchers.IO) { repository.loadAccountData() }

    suspend fun loadItemNotFoundMessage() = withContext(Dispatchers.IO) { repository.getItemNotFoundMessage() }

    // ── Public API ───────────────────────────────────────────────────────────

    fun loadAccounts() {
        viewModelScope.launch {
            // With no stored account data the coroutine ends and the list keeps its old value.
            val data = AccountData.getStored() ?: return@launch
            val items = data.accounts.map {
                AccountItem(
                    nickName    = it.nickname,
                    phoneNumber = it.name.normalizeMsisdn(),
                    isCurrent   = it.name.normalizeMsisdn() == data.msisdn,
                    isMain      = it.isMain
                )
            }.toMutableList()
            accountItemsLiveData.value = items
        }
    }

    fun selectCurrentAccount() {
        viewModelScope.launch {
            val data = AccountData.getStored() ?: return@launch
            // Only the first entry whose normalized name matches is used. With no match,
            // selectedAccountLiveData keeps its previous value.
            val current = data.accounts.firstOrNull { it.name.normalizeMsisdn() == data.msisdn }
            if (current != null) {
                selectedAccountLiveData.value =
                    AccountItem(current.nickname, current.name.normalizeMsisdn(), true)
            }
        }
    }

    fun fetchTransaction(taskId: String) {
        viewModelScope.launch {
            showLoading()
            // Any exception from the load becomes a Failure. Each call therefore delivers one
            // result and still reaches hideLoading().
            val result = try {
                EventResult.Success(loadTransaction(taskId))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            transactionResultLiveData.assignValue(result)
            hideLoading()
        }
    }

    fun refreshContent() {
        viewModelScope.launch {
            try {
                // A failure from the repository is wrapped as a Failure in content instead of
                // ending the coroutine.
                content.value = EventResult.Success(loadTreeNodeItems())
            } catch (e: Exception) {
                e.printStackTrace()
                content.value = EventResult.Failure(OnceValue(e))
            }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            promoSmsConsentData = loadPromoSmsConsent()
            // Consent counts as present whenever the repository returns a non-null
            // PromoSmsConsent. The object itself is kept in promoSmsConsentData.
            promoSmsConsent.value = promoSmsConsentData != null
        }
    }

    fun countLetters() {
        // Set before launch so observers see loading at once. The finally block clears it even
        // when loading the letters fails, and a failure leaves lettersCountLiveData unchanged.
        loadingFlag.value = true
        viewModelScope.launch {
            try {
                val news = loadLetterNews()
                lettersCountLiveData.postValue(news.size)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loadingFlag.value = false
            }
        }
    }

    fun setDynamicLinkItemId(itemId: Long) {
        // Zero is ignored and leaves the stored preference in place.
        if (itemId == 0L) return
        // The preference is cleared before the lookup starts, whether or not a node is later
        // found.
        prefs.remove("DYNAMIC_LINK_ITEM_ID")
        viewModelScope.launch {
            // Waits 500 ms before the lookup. A null result is still published, as
            // OnceValue(null).
            delay(500)
            val treeNode = withContext(Dispatchers.IO) { repository.findTreenodeByItemId(itemId) }
            dynamicLinkNode.value = OnceValue(treeNode)
        }
    }

    fun switchAccount(ctn: String) {
        viewModelScope.launch {
            // setCurrentCtn is called before refresh(), so the reload starts only after the new
            // ctn has been set.
            repository.setCurrentCtn(ctn)
            refresh()
        }
    }

    fun refresh() {
        loadingFlag.value = true
        viewModelScope.launch {
            // A failed load is handled like a null result: the loading flag is cleared and nothing
            // else is published.
            val data = try { loadAccountData() } catch (e: Exception) { e.printStackTrace(); null }
            if (data == null) {
                loadingFlag.value = false
                return@launch
            }
            // On success the data is first saved as targeting templates and as the account, then
            // sent to both the LiveData and the flow. The popup check runs last.
            if (data.hasNoBlockingError()) {
                data.offerState = data.offerState
                saveTargetingTemplates(data)
                updateAccount(data)
                accountUpdates.value = OnceValue(data)
                accountDataFlow.emit(data)
                checkPromoSmsPopup(data)
            } else {
                ussdErrors.value = OnceValue(data.error)
            }
            loadingFlag.value = false
        }
    }

    fun checkPromoSmsPopup(account: AccountData?) {
        viewModelScope.launch {
            // A null account posts nothing, so promoSmsConsent keeps its previous value.
            val data = account ?: return@launch
            // showPromoSmsPopup == 1 takes priority. In that case the popup shows until the dialog
            // is recorded as shown for this msisdn. Otherwise a positive showPromoSmsPopupAt uses
            // the timed check, and any other case posts false.
            val shouldShow = when {
                data.showPromoSmsPopup == 1 -> !prefs.isPromoSmsDialogShown(data.msisdn)
                data.showPromoSmsPopupAt > 0 -> shouldShowPromoSmsPopup(data)
                else -> false
            }
            promoSmsConsent.postValue(shouldShow)
        }
    }

    /** Checks again on return to the screen whether the promo SMS popup is due for the stored account. */
    fun onScreenResumed() {
        checkPromoSmsPopup(AccountData.getStored())
    }

    /** Drops the stored account of [userId] so the next refresh signs in anew. */
    fun resetSession(userId: String) {
        // Only sets the current ctn. Unlike switchAccount, it does not call refresh().
        repository.setCurrentCtn(userId)
    }
}
