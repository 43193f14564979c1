/*
 * Holds letter news items in letterNewsList LiveData, each paired with whether its id is marked
 * viewed under type 1. loadLocalLetterNews builds the list from XML stored under the LETTER_NEWS
 * preference, and loadRemoteLetterNews fetches it through odpService while a loading indicator
 * shows. Both run in viewModelScope, print and drop any exception, and leave the current list
 * unchanged when no news is obtained.
 */
package ge.beeline.odp.mvvm.letter_news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.model.LetterNews
import com.evsario.net.ODPService
import dc.ViewedItems
import jc.XmlHelper
import kc.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ph.AppPrefs
import td.LetterNewsRefresher
import xd.BaseViewModel
import ze.LetterNewsItem

class LetterNewsListViewModel(private val odpService: ODPService) : BaseViewModel() {

    val letterNewsList = MutableLiveData<List<LetterNewsItem>>()

    private suspend fun getLetterNews(): LetterNews? = withContext(Dispatchers.IO) {
        val appID = AppPrefs.getAppId()
        val mobileLanguage = AppPrefs.getSelectedLanguage()
        // The user name, password, region and ctn from AppPrefs are joined into one details
        // string, which is sent along with the app id and language.
        val details = QueryBuilder.newBuilder()
            .put("u", AppPrefs.getUserName())
            .put("p", AppPrefs.getPassword())
            .put("reg", AppPrefs.getRegion())
            .put("ctn", AppPrefs.getCtn())
            .toString()
        val letterNews = odpService.getLetterNews(appID, mobileLanguage, details)
        // Runs only after the request returns without throwing, because an exception from
        // getLetterNews skips it.
        LetterNewsRefresher().refresh()
        letterNews
    }

    private suspend fun getLocalLetterNews(): LetterNews? = withContext(Dispatchers.IO) {
        // A null parse result gives null rather than an empty LetterNews, so the caller keeps the
        // previous list.
        XmlHelper.parse(AppPrefs.getString("LETTER_NEWS"))?.let { LetterNews(it) }
    }

    private suspend fun isViewedAsync(id: Int) = withContext(Dispatchers.IO) {
        ViewedItems.isViewed(id, 1)
    }

    fun loadLocalLetterNews() {
        viewModelScope.launch {
            val letterNews: LetterNews? = try {
                getLocalLetterNews()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (letterNews == null) return@launch
            letterNewsList.value = letterNews.map {
                // Here the viewed check runs on the coroutine's own dispatcher, while the remote
                // path switches to IO for each item.
                LetterNewsItem(it, ViewedItems.isViewed(it.id, 1))
            }
        }
    }

    fun loadRemoteLetterNews() {
        viewModelScope.launch {
            showLoading()
            val letterNews: LetterNews? = try {
                getLetterNews()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                // Runs on both success and failure, so the loading indicator is hidden before the
                // list is set or the coroutine returns early.
                hideLoading()
            }
            if (letterNews == null) return@launch
            letterNewsList.value = letterNews.map {
                LetterNewsItem(it, isViewedAsync(it.id))
            }
        }
    }

}
