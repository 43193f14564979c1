/*
 * Holds one loyalty card as an immutable value that Android can pass between components as a
 * Parcel. Equality and hashing cover all seven fields. writeToParcel and the private Parcel
 * constructor must keep the same field order, so that an item written out is rebuilt as an equal
 * one.
 */
package com.evsario.loyalty_program.cards

import android.os.Parcel
import android.os.Parcelable

class LoyaltyCardItem(
    val companyId: Long,
    val imageId: Long,
    val cardId: Long,
    val name: String?,
    val barCode: String,
    val companyName: String?,
    val isFavorite: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyCardItem>{
            override fun createFromParcel(parcel: Parcel) = LoyaltyCardItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<LoyaltyCardItem>(size)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. A barCode read back as null
     * throws at the !! assertion.
     */
    private constructor(parcel: Parcel) : this(parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0)

    override fun toString() = "LoyaltyCardItem(companyId=$companyId, imageId=$imageId, cardId=$cardId, name=$name, barCode=$barCode, companyName=$companyName, isFavorite=$isFavorite)"

    override fun equals(other: Any?) = when{
        this === other -> true
        other !is LoyaltyCardItem -> false
        else -> companyId == other.companyId
                && imageId == other.imageId
                && cardId == other.cardId
                && name == other.name
                && barCode == other.barCode
                && companyName == other.companyName
                && isFavorite == other.isFavorite
    }

    override fun hashCode(): Int {
        // Uses the same fields that equals compares, so equal items always hash alike; a null name
        // or companyName adds 0.
        var result = companyId.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + barCode.hashCode()
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(companyId)
            writeLong(imageId)
            writeLong(cardId)
            writeString(name)
            writeString(barCode)
            writeString(companyName)
            writeInt(if(isFavorite) 1 else 0)
        }
    }
}
