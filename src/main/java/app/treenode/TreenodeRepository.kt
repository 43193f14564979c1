/*
 * Reads tree nodes from treenodesDao and fetches mats through odpService. The fetch URL is built
 * from the KEY_URL_HOST preference. findValidChildren and loadValidChildren run identical filter
 * chains over the DAO's children.
 */
package app.treenode

import com.evsario.data.db.dao.TreenodeDao
import com.evsario.data.db.tables.Treenodes
import com.evsario.net.ODPService
import app.net.QueryBuilder
import app.prefs.Preferences
import app.ui.helpers.applyPrefs

class TreenodeRepository(
    private val odpService: ODPService,
    private val treenodesDao: TreenodeDao,
    private val prefs: Preferences,
) : TreenodeSource {

    override suspend fun getTreenodeById(id: Long): Treenodes? =
        treenodesDao.findByTreenodeId(id)

    /**
     * The host is joined to "web-api/mats" with no separator, so a stored host of "h/" gives
     * "h/web-api/mats" while "h" gives "hweb-api/mats".
     */
    override suspend fun fetchMats() = odpService.getVelviren(
        prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
        prefs.appId2,
        prefs.selectedLanguage2,
        QueryBuilder.create().applyPrefs(prefs).withCtn(prefs.currentCtn)
    )

    /**
     * The filters run in order: a child needs a non-null item, then a check without an error, then
     * valid children of its own. The later checks therefore only see nodes that have an item.
     */
    override suspend fun findValidChildren(treenodes: Treenodes): List<Treenodes> =
        treenodesDao.getChildren(treenodes.treenodeId)
            .filter { it.item != null }
            .filterNot { it.checkWithoutTargeting().isError }
            .filter { it.hasValidChildren() }

    /**
     * Same chain as findValidChildren, so a change to one keeps the two consistent only if it is
     * made in both.
     */
    override suspend fun loadValidChildren(treenodes: Treenodes): List<Treenodes> =
        treenodesDao.getChildren(treenodes.treenodeId)
            .filter { it.item != null }
            .filterNot { it.checkWithoutTargeting().isError }
            .filter { it.hasValidChildren() }
}
