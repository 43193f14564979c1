/*
 * Holds one account's display data as an entry of the SwitchAccountItem sealed hierarchy,
 * alongside the NewAccount object. Equality, hashing and text form are written out by hand over
 * all six constructor properties.
 */
package ge.beeline.odp.mvvm.account.model

class AccountItem(
        val nickName: String = "",
        val phoneNumber: String = "",
        val isCurrent: Boolean = false,
        val isMain: Boolean = false,
        var isImageHas: Boolean = false,
        var image: String? = null
) : SwitchAccountItem() {

    /**
     * Every property counts, including the mutable isImageHas and image, so changing either after
     * the item is placed in a hashed set changes its equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AccountItem) return false

        if (nickName != other.nickName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (isCurrent != other.isCurrent) return false
        if (isMain != other.isMain) return false
        if (isImageHas != other.isImageHas) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Folds fields in the same order as equals with the usual 31 multiplier; a null image adds 0.
     */
    override fun hashCode(): Int {
        var result = nickName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + isCurrent.hashCode()
        result = 31 * result + isMain.hashCode()
        result = 31 * result + isImageHas.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AccountItem(nickName=$nickName, phoneNumber=$phoneNumber, isCurrent=$isCurrent, isMain=$isMain, isImageHas=$isImageHas, image=$image)"
}
