/*
 * Wraps a Progress for an Android Parcel, writing and reading its max and progress ints.
 * writeToParcel and fromParcel each start a fresh IdentityCollection and go through the static
 * write and read, which must agree on order.
 */
package com.evsario.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Progress$$Parcelable implements Parcelable, ParcelWrapper<Progress> {
    public static final ProgressParcelCreator CREATOR = new ProgressParcelCreator();
    private Progress progress$$0;

    public Progress$$Parcelable(Progress progress) {
        this.progress$$0 = progress;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.progress$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Progress progress, Parcel parcel, int flags, IdentityCollection identityMap) {
        // When b returns a key other than -1, only that int is written; otherwise the int from a
        // is followed by the two values.
        int key = identityMap.b(progress);
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.a(progress));
            // max is written before progress, the opposite of the Progress(int progress, int max)
            // argument order, and read keeps this same order.
            parcel.writeInt(progress.max);
            parcel.writeInt(progress.progress);
        }
    }

    public Progress getParcel() {
        return this.progress$$0;
    }

    public static Progress read(Parcel parcel, IdentityCollection identityMap) {
        int value = parcel.readInt();
        Progress progress;
        // If a(value) is true, no values follow for this object: it comes from c(value), or
        // ParcelerRuntimeException is thrown when b(value) is also true.
        if(identityMap.a(value)) {
            if(identityMap.b(value)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            progress = (Progress)identityMap.c(value);
        } else {
            value = identityMap.reserve();
            // Reading uses the no-argument constructor and then fills both fields from the parcel.
            progress = new Progress();
            identityMap.put(value, progress);
            progress.max = parcel.readInt();
            progress.progress = parcel.readInt();
        }

        return progress;
    }

    public static final class ProgressParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public Progress$$Parcelable fromParcel(Parcel parcel) {
            return new Progress$$Parcelable(Progress$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Progress$$Parcelable[] createArray(int size) {
            return new Progress$$Parcelable[size];
        }
    }
}
