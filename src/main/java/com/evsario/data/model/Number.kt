/*
 * Parcelable value made of three strings: code, value and pattern. writeToParcel and
 * createFromParcel must use the same order. Because each read asserts non-null, parcelling relies
 * on all three properties being non-null. If pattern is left out, it defaults to an empty string,
 * so three strings are still written.
 */
package com.evsario.data.model

import android.os.Parcel
import android.os.Parcelable

data class Number(
    private val code: String,
    private val value: String,
    private var pattern: String = ""
) : Parcelable {

    override fun describeContents() = 0

    class Builder {
        private var _code: String = ""
        private var _value: String = ""
        private var _pattern: String = ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(value)
        parcel.writeString(pattern)
    }

    class Creator : Parcelable.Creator<Number> {
        override fun createFromParcel(parcel: Parcel) = Number(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Number>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Number> = Creator()
    }
}
