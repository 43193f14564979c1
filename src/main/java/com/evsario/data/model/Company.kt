package com.evsario.data.model

/**
 * Loyalty card company
 *
 * @param id company id
 * @param imageId company's image id
 * @param name company name
 */
data class Company(
    val id: Long,
    val imageId: Long,
    val name: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Company) return false

        val company = other as Company?

        if (id != company!!.id) return false
        if (imageId != company.imageId) return false
        return name == company.name
    }

    /**
     * Hashes the same three fields that equals compares. Keep the two in step when adding a field.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Company(id=$id, imageId=$imageId, name=$name)"
    }
}
