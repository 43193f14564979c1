package treeview

import com.evsario.data.db.tables.Treenodes

/** A category row that stands for one treenode. */
interface TreeItem {
    val treenode: Treenodes
}
