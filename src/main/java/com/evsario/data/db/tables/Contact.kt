/*
 * Holds one contact (id, name, a set of phone numbers, photo URL and raw id) and makes it
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. The phone set is written as a
 * count followed by each number. CREATOR exposes a Creator instance as a static field, which is
 * where Android looks it up.
 */
package com.evsario.data.db.tables

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "")
data class Contact(
    @PrimaryKey
    var contactId: Long = 0,
    var name: String? = null,
    var phones: MutableSet<String> = mutableSetOf(),
    var photoUrl: String? = null,
    var rawContactId: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A field added to Contact must be written here and read in createFromParcel at the same
     * position, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(contactId)
            writeString(name)
            // The count goes first so createFromParcel knows how many strings to read back.
            writeInt(phones.size)
            phones.forEach {
                writeString(it)
            }
            writeString(photoUrl)
            writeLong(rawContactId)
        }
    }

    class Creator : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(
                contactId = parcel.readLong(),
                name = parcel.readString(),
                phones = mutableSetOf<String>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // A null read back becomes an empty string because the set holds non-null
                        // Strings.
                        add(parcel.readString() ?: "")
                    }
                },
                photoUrl = parcel.readString(),
                rawContactId = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = Creator()
    }

}
