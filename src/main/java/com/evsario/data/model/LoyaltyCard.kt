package com.evsario.data.model

/**
 * Loyalty card
 *
 * @param companyId   company id
 * @param imageId     company's image id
 * @param cardId      card id
 * @param name        card name
 * @param barCode     bar code number
 * @param companyName company name
 * @param isFav       is the card favourite
 *
 */
data class LoyaltyCard(
    val companyId: Long,
    val imageId: Long,
    val cardId: Long,
    val name: String?,
    val barCode: String,
    val companyName: String?,
    val isFav: Boolean
) {

    /**
     * Two null names, or two null company names, count as equal. isFav takes part, so toggling the
     * favourite flag makes the card unequal to its earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LoyaltyCard) return false

        val that = other as LoyaltyCard?

        if (companyId != that!!.companyId) return false
        if (imageId != that.imageId) return false
        if (cardId != that.cardId) return false
        if (if (name != null) name != that.name else that.name != null) return false
        if (barCode != that.barCode) return false
        if (if (companyName != null) companyName != that.companyName else that.companyName != null)
            return false
        return isFav == that.isFav
    }

    /**
     * A null name or company name hashes as 0, matching equals, which treats two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = companyId.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + barCode.hashCode()
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + isFav.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyCard(companyId=$companyId, imageId=$imageId, cardId=$cardId, name=$name, barCode=$barCode, companyName=$companyName, isFav=$isFav)"
    }
}
