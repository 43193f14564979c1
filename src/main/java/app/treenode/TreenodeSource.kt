package app.treenode

import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.MATSVelviRen

/** The category screen's source of treenodes and auto-payments; TreenodeRepository is the implementation. */
interface TreenodeSource {

    suspend fun getTreenodeById(id: Long): Treenodes?

    suspend fun fetchMats(): MATSVelviRen

    suspend fun findValidChildren(treenodes: Treenodes): List<Treenodes>

    suspend fun loadValidChildren(treenodes: Treenodes): List<Treenodes>
}
