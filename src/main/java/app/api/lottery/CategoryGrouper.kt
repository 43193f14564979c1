/*
 * Groups services into display categories and also offers service deactivation, credit settings
 * loading and tree node lookups. groupByCategory first picks a category for each service. It then
 * orders the categories by ascending priority and turns each one into a titled ServiceGroupList
 * holding its services. The DAOs come from daoProvider on each call rather than being held as
 * fields.
 */
package app.api.lottery

import app.net.QueryBuilder
import app.prefs.Preferences
import icons.IconLoader
import app.services.ui.toCategoryModel
import app.services.ui.toServiceCategoryModel
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.tables.UssCategories
import com.evsario.data.model.BeelineCreditSettings
import com.evsario.data.model.Service
import com.evsario.net.ODPService
import com.evsario.services.ServiceGroupList
import com.evsario.services.data.model.UssCategoryModel

/**
 * Tree node id that getLotteryTreenode looks up.
 */
private const val ID_LOTTERY: Long = -305

class CategoryGrouper(
    private val odpService: ODPService,
    private val daoProvider: DaoProvider,
    private val prefs: Preferences,
    private val iconLoader: IconLoader
): LotteryApi {

    override suspend fun getLotteryTreenode(): Any? =
        daoProvider.treenodeDao().findByTreenodeId(ID_LOTTERY)

    /**
     * Category choice falls through three steps: the service's own category, then stored category
     * 0, then a built category 0 titled with the operation string. Because the last step is never
     * null, no service is dropped here. Its priority of 100500 sorts it after, for example,
     * categories with priority 1 and 5.
     */
    override suspend fun groupByCategory(items: List<Service>, operation: String): Any? =
        items.group { service ->
            service.toServiceCategoryModel(daoProvider.ussCategoriesDao(), iconLoader)
                ?: daoProvider.ussCategoriesDao().getUssCategoryById(0)?.toCategoryModel(iconLoader)
                ?: UssCategories(0).toCategoryModel(iconLoader).copy(
                    title = operation,
                    priority = 100500
                )
        }.toList()

    /**
     * Sends the same credential fields as the other remote calls; only the soc varies per call.
     */
    override suspend fun deactivateService(soc: String): Any? =
        odpService.serviceDeactivate(
            app = prefs.appId2,
            lang = prefs.selectedLanguage2,
            edata = QueryBuilder.newBuilder()
                .withLogin(prefs.login2)
                .withPassword(prefs.password2)
                .withSoc(soc)
                .withRegion(prefs.selectedRegionCode2)
                .withCtn(prefs.currentCtn)
        )

    /**
     * Passes a single soc to the list-based lookup.
     */
    override suspend fun findTreenodeBySoc(soc: String): Any? =
        daoProvider.treenodeDao().findBySocList(soc)

    /**
     * Uses none of the injected dependencies.
     */
    override suspend fun loadCreditSettings(): Any? =
        BeelineCreditSettings.load()

    /**
     * The map is ordered by ascending priority; categories with equal priority stay separate, in
     * the order they first appear. Null categories are dropped along with their services.
     */
    private fun List<Service>.group(
        keySelector: (Service) -> UssCategoryModel?
    ): Map<UssCategoryModel, List<Service>> = this
        .groupBy { keySelector(it) }
        .filterKeys { it != null }
        .mapKeys { it.key!! }
        .entries.sortedBy { it.key.priority }.associate { it.toPair() }

    /**
     * Inside this class, toList on the grouped map resolves to this member rather than the
     * standard library one. Each entry becomes a ServiceGroupList named by its category title,
     * kept in the map's priority order.
     */
    private fun Map<UssCategoryModel, List<Service>>.toList() = this
        .entries
        .fold(mutableListOf<ServiceGroupList>()) { list, (k, v) ->
            list += ServiceGroupList(k.title).apply { addAll(v) }
            // The fold must return the accumulator so the next entry appends to the same list.
            list
        }
}
