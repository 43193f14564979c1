/*
 * Wraps a Number for an Android Parcel and writes and reads its code, colorized value and plain
 * value in that fixed order. writeToParcel and fromParcel each start a fresh IdentityCollection,
 * while the static write and read are public, so a caller can pass one shared identityMap through
 * a larger pass.
 */
package com.evsario.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Number$$Parcelable implements Parcelable, ParcelWrapper<Number> {
    public static final NumberParcelCreator CREATOR = new NumberParcelCreator();
    private Number number$$0;

    public Number$$Parcelable(Number number) {
        this.number$$0 = number;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.number$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Number number, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.b(number);
        // When b returns a key other than -1, only that int is written; otherwise the int from a
        // comes before the three strings.
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.a(number));
            parcel.writeString(number.code);
            // colorizedValue is stored as is, so reading restores the markup without running
            // colorize or needing the builder's color.
            parcel.writeString(number.colorizedValue);
            parcel.writeString(number.value);
        }
    }

    public Number getParcel() {
        return this.number$$0;
    }

    public static Number read(Parcel parcel, IdentityCollection identityMap) {
        int value = parcel.readInt();
        Number number;
        // If a(value) is true, no strings follow for this object: it comes from c(value), or
        // ParcelerRuntimeException is thrown when b(value) is also true.
        if(identityMap.a(value)) {
            if(identityMap.b(value)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            number = (Number)identityMap.c(value);
        } else {
            value = identityMap.reserve();
            // The instance is created with new Number() rather than NumberBuilder, so no resource
            // lookup happens while reading; the three reads must mirror the order used by write.
            number = new Number();
            identityMap.put(value, number);
            number.code = parcel.readString();
            number.colorizedValue = parcel.readString();
            number.value = parcel.readString();
        }

        return number;
    }

    public static final class NumberParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public Number$$Parcelable fromParcel(Parcel parcel) {
            return new Number$$Parcelable(Number$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Number$$Parcelable[] createArray(int size) {
            return new Number$$Parcelable[size];
        }
    }
}
