/*
 * Serves account, news, consent and menu data by combining preference values, the local database
 * and network calls. Most network calls first build a query from stored language, region, login,
 * password and current number, then call ODPService. The transaction lookup instead sends an
 * encrypted GET itself and parses the decrypted XML reply. The menu path reads child tree nodes
 * from the DAO and drops some by item id and account state. It then fills carousel nodes with
 * their children before wrapping each node in an adapter item.
 */
package ge.beeline.odp.mvvm.main.data

import app.carousel.CarouselItems
import com.google.gson.Gson
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.LetterNews
import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.Transaction
import com.evsario.net.ODPService
import com.evsario.promotionsms.data.model.PromoSmsConsent
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import ge.beeline.odp.mvvm.main.adapter_items.NestedImagesItem
import ge.beeline.odp.mvvm.main.adapter_items.TreenodeCarouselItem
import ge.beeline.odp.mvvm.main.adapter_items.TreenodeMenuItem
import app.carouselcallback.ItemCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import app.net.QueryBuilder
import app.crypto.Crypto
import app.prefs.Preferences
import java.io.ByteArrayInputStream
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

class MainRepository(
    private val api: ODPService,
    private val prefs: Preferences,
    private val daoProvider: DaoProvider,
    private val crypto: Crypto,
    private val eventBroker: EventBroker
) : AccountRepository {

    override suspend fun loadLetterNews(): LetterNews {
        val queryBuilderFactory = QueryBuilder.Factory.create()
            .withLang(prefs.getSelectedLanguage())
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .withRegion(prefs.getSelectedRegionCode())
            .withCtn(prefs.getCurrentCtn())
        val news = api.getLetterNews(
            prefs.getAppId(),
            prefs.getSelectedLanguage(),
            queryBuilderFactory
        )
        // The change event is sent only after the call returns, so a failed request throws before
        // any listener is told.
        eventBroker.send(NavigationEvent.LetterNewsChanged)
        return news
    }

    override suspend fun loadPromoSmsConsent(): PromoSmsConsent? {
        // Missing or empty config gives null, and so does JSON that Gson cannot parse, after its
        // stack trace is printed.
        val consentJsonStringList = daoProvider.clientConfigStore().getString("CC_AD_SMS_SERVICES_2")
        return if (consentJsonStringList != null && consentJsonStringList.isNotEmpty()) {
            try { Gson().fromJson(consentJsonStringList, PromoSmsConsent::class.java) }
            catch (e: Exception) { e.printStackTrace(); null }
        } else null
    }

    override suspend fun findTreenodeByItemId(id: Long) = daoProvider.treenodeDao().findByItemId(id)

    override suspend fun loadTransaction(taskId: String): Transaction {
        val query = QueryBuilder.Factory.create()
            .withLang(prefs.getSelectedLanguage())
            .withRegion(prefs.getSelectedRegionCode())
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .put("taskId", taskId)
        // The query is built and encrypted first, then URL-encoded, because the ciphertext may
        // hold characters not allowed in a query string.
        val url = "${prefs.getStringOrEmpty("KEY_URL_HOST")}mats/v1/bg-tasks/get-task?pl=A&app=${URLEncoder.encode(prefs.getAppId(), "UTF-8")}&edata=${URLEncoder.encode(crypto.encrypt(query.build()), "UTF-8")}"
        val request = Request.Builder().url(url).addHeader("Crypto-Version", "2").build()
        // A new client with 60-second timeouts is built for every call.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        // execute blocks the calling thread until the reply arrives, and the non-null assertion
        // throws if the response carries no body.
        val body = httpClient.newCall(request).execute().body!!
        // The body is decrypted before parsing, so the XML parser only sees plaintext.
        val responseBytes = crypto.decrypt(body.bytes())
        val byteArrayInputStream = ByteArrayInputStream(responseBytes)
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        try {
            // Refuse DOCTYPE declarations so the response cannot pull in external entities
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // Feature not supported by this parser
        }
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        val document = documentBuilder.parse(byteArrayInputStream)
        // Normalizing merges adjacent text nodes before the Transaction builder reads the root
        // element.
        document.normalizeDocument()
        return Transaction.builder(document.documentElement).build()
    }

    override suspend fun saveTargetingTemplates(data: AccountData?) {
        // A null account, or a null or empty template list, leaves the table untouched.
        if (data == null) {
            return
        }
        if (data.targetingTemplates != null && data.targetingTemplates.isNotEmpty()) {
            daoProvider.targetingTemplatesDao().insertAll(data.targetingTemplates)
        }
    }

    override suspend fun updateAccount(data: AccountData) {
        // The update time is recorded only after save returns, in epoch milliseconds.
        data.save()
        prefs.putLong("KEY_ACCOUNT_UPDATE_TIME", System.currentTimeMillis())
    }

    override suspend fun loadAccountData(): AccountData {
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.getSelectedRegionCode())
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .withCtn(prefs.getCurrentCtn())
            .put("date", daoProvider.clientConfigStore().getString("SYNC_DATE"))
        return api.lkinfo(
            prefs.getAppId(),
            prefs.getSelectedLanguage(), query
        )
    }

    override fun getItemNotFoundMessage(): String {
        return daoProvider.clientConfigStore().getString("ITEM_NOT_FOUND_IN_CONTENT").orEmpty()
    }

    override fun setCurrentCtn(ctn: String) {
        // Stored account data is cleared before the current number changes; the login and password
        // stay those of the account signed in.
        AccountData.clearStored()
        prefs.setCurrentCtn(ctn)
    }

    override suspend fun loadTreeNodeItems(callback: ItemCallback): List<Any> {
        val specialOffers = SpecialOffer.getSpecialOffers(prefs)
        val data = AccountData.getStored()
        val items = ArrayList<Treenodes>()
        // A node is kept only if it has an item, passes the targeting check and survives the id
        // rules below. For example, with no special offers, id -151 is dropped. With stored data
        // that is not main, ids -155 and -168 are both dropped. With no stored data, -168 and -172
        // are dropped, but -155 is kept.
        daoProvider.treenodeDao().getCurrentChildren().forEach { item: Treenodes ->
            if (item.item == null) return@forEach
            if (item.checkWithoutTargeting().isError) return@forEach
            if (item.fkItemId == -100.toLong()) return@forEach
            if (item.fkItemId == -151.toLong() && specialOffers.isEmpty()) return@forEach
            if (item.fkItemId == -155.toLong() && data != null && !data.isMain) return@forEach
            // Even for a main account, -155 is hidden once its gbs rules are accepted and its
            // state is on.
            if (item.fkItemId == -155.toLong() && data != null && data.gbs != null && data.gbs.rulesAccepted && data.gbs.isStateOn) return@forEach
            if (item.fkItemId == -168.toLong() && (data == null || !data.isMain)) return@forEach
            if (item.fkItemId == -172.toLong() && (data == null || data.hasBalance900())) return@forEach
            items.add(item)
        }
        // This runs after filtering, so child lookups happen only for nodes that will be shown.
        for (node in items) {
            val nodeItem = node.item ?: continue
            if (nodeItem.isBigCarouselItem() || nodeItem.isSmallCarouselItem()) {
                val childs = loadChildItems(node)
                // Any earlier image list is replaced, not appended to, so reloading does not
                // duplicate children.
                nodeItem.images = ArrayList()
                nodeItem.images?.addAll(childs)
            }
        }
        // Indices come from the filtered list, so the first and last markers follow what is shown,
        // not the raw DAO order.
        return items
            .withIndex()
            .asSequence()
            .map { createItemAdapter(0, items.size - 1, callback, it) }
            .toList()
    }

    private fun createItemAdapter(
        firstIndex: Int,
        lastIndex: Int,
        callback: ItemCallback,
        pair: IndexedValue<Treenodes>
    ): Any {
        // With three items the statuses are 1, 0 and 2. With one item, index 0 matches firstIndex
        // first, so it gets 1, not 2.
        val status = when (pair.index) {
            firstIndex -> 1 // first item
            lastIndex -> 2 // last item
            else -> 0
        }
        // Big carousel is checked before small, so an item reporting both becomes a
        // TreenodeCarouselItem. Only menu items receive the status.
        val adapter = when {
            pair.value.item?.isBigCarouselItem() == true -> TreenodeCarouselItem(pair.value, callback)
            pair.value.item?.isSmallCarouselItem() == true -> NestedImagesItem(pair.value, callback)
            else -> TreenodeMenuItem(pair.value, prefs, status)
        }
        return adapter
    }

    suspend fun loadChildItems(treenodes: Treenodes): List<CarouselItems> {
        val dao = daoProvider.treenodeDao()
        // A child is kept only if it has an item, passes the targeting check and reports valid
        // children. Its fields are then copied one to one into a CarouselItems in the same order
        // as returned by getChildren.
        return dao.getChildren(treenodes.treenodeId)
            .filter { child -> child.item != null && !child.checkWithoutTargeting().isError && child.hasValidChildren() }
            .map { child ->
                CarouselItems(
                    child.id,
                    child.title,
                    child.treenodeId,
                    child.fkParentId,
                    child.fkItemId,
                    child.priority,
                    child.rootItemId,
                    child.category,
                    child.item
                )
            }
    }
}
