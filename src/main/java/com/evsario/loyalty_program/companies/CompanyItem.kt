/*
 * Holds a company's id, image id and name for a list row, plus a mutable selected flag that counts
 * in equals and hashCode but is left out of toString.
 */
package com.evsario.loyalty_program.companies

class CompanyItem(
    val id: Long,
    val imageId: Long,
    val name: String
) {

    /**
     * Changing this flag changes the hash code, so an item already held in a hash-based collection
     * can no longer be found there.
     */
    var selected = false

    override fun equals(other: Any?): Boolean {
        if (other !is CompanyItem) return false
        return id == other.id && imageId == other.imageId && name == other.name && selected == other.selected
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompanyItem(id=$id, imageId=$imageId, name=$name)"
    }
}
