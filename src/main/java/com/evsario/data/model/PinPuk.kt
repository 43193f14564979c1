/*
 * Holds a number's PIN/PUK codes and flags together with its state, subscriber and current price
 * plan. An instance is built from XML by fromXml or restored from a Parcel. fromXml reads plain
 * text tags and takes the first nested state, subscriber and "list" element, falling back to
 * default-built objects when a tag is absent. writeToParcel and Creator must match slot by slot:
 * strings, then 1/0 ints for booleans, then Java serialization for the three nested objects.
 */
package com.evsario.data.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.XmlMapper
import org.w3c.dom.Element
import java.io.Serializable

data class PinPuk(

    private val msisdn: String,
    private val state: State,
    private val pin: String,
    private val puk: String,
    private val isFTTB: Boolean,
    private val pin2: String,
    private val puk2: String,
    private val isMain: Boolean,
    private val ssoLoginDefault: Boolean,
    private val currentPricePlan: PricePlan,
    private val subscriber: Subscriber

) : Serializable, Parcelable {

    companion object {
        fun fromXml(element: Element): PinPuk {

            val msisdn = XmlMapper.getTagText("msisdn", element)
            val pin = XmlMapper.getTagText("pin", element)
            val puk = XmlMapper.getTagText("puk", element)
            val pin2 = XmlMapper.getTagText("pin2", element)
            val puk2 = XmlMapper.getTagText("puk2", element)
            // toBoolean is true only for "true" in any letter case, so empty or any other text
            // gives false.
            val isFTTB = XmlMapper.getTagText("isFTTB", element).lowercase().toBoolean()
            val isMain = XmlMapper.getTagText("isMain", element).lowercase().toBoolean()
            // getElementsByTagName searches all descendants, not only direct children, so the
            // first match in document order wins.
            val stateList = element.getElementsByTagName("state")
            val state: State =
                if (stateList.length > 0) State().fromXml(stateList.item(0) as Element) else State()
            val ssoLoginDefault = XmlMapper.getTagText("ssoLoginDefault", element).lowercase().toBoolean()
            val subscriberList = element.getElementsByTagName("subscriber")
            val subscriber: Subscriber =
                if (subscriberList.length > 0) Subscriber().fromXml(subscriberList.item(0) as Element) else Subscriber()
            // The price plan is taken from the first element named "list".
            val pricePlansList = element.getElementsByTagName("list")
            val pricePlan: PricePlan =
                if (pricePlansList.length > 0) PricePlan().fromXml(pricePlansList.item(0) as Element) else PricePlan()
            return PinPuk(
                msisdn,
                state,
                pin,
                puk,
                isFTTB,
                pin2,
                puk2,
                isMain,
                ssoLoginDefault,
                pricePlan,
                subscriber
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PinPuk> = Creator()
    }

    /**
     * Exposes the main-line flag, while the other fields stay private with no accessor here.
     */
    @JvmName("isMain")
    fun isMain() = isMain


    class Creator : Parcelable.Creator<PinPuk> {

        override fun createFromParcel(parcel: Parcel): PinPuk {

            // Reads mirror writeToParcel exactly. Shifting one slot would swap string values or
            // make the Serializable casts throw ClassCastException.
            val msisdn = parcel.readString()!!
            val state = parcel.readSerializable() as State
            val pin = parcel.readString()!!
            val puk = parcel.readString()!!
            // Any nonzero int reads as true, which matches the 1/0 written for each flag.
            val isFTTB = parcel.readInt() != 0
            val pin2 = parcel.readString()!!
            val puk2 = parcel.readString()!!
            val isMain = parcel.readInt() != 0
            val ssoLoginDefault = parcel.readInt() != 0
            val pricePlan = parcel.readSerializable() as PricePlan
            val subscriber = parcel.readSerializable() as Subscriber
            return PinPuk(
                msisdn,
                state,
                pin,
                puk,
                isFTTB,
                pin2,
                puk2,
                isMain,
                ssoLoginDefault,
                pricePlan,
                subscriber
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PinPuk>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msisdn)
        // Nested objects go through Java serialization, so State, PricePlan and Subscriber must be
        // Serializable.
        parcel.writeSerializable(state)
        parcel.writeString(pin)
        parcel.writeString(puk)
        parcel.writeInt(if (isFTTB) 1 else 0)
        parcel.writeString(pin2)
        parcel.writeString(puk2)
        parcel.writeInt(if (isMain) 1 else 0)
        parcel.writeInt(if (ssoLoginDefault) 1 else 0)
        // Written in the tenth slot, where Creator reads it back as pricePlan.
        parcel.writeSerializable(currentPricePlan)
        parcel.writeSerializable(subscriber)
    }
}
