/*
 * Carries a ChangeNumbers through an Android Parcel by writing its pattern and group list, and
 * rebuilds it on the way back. writeToParcel and the CREATOR's fromParcel each start a fresh
 * IdentityCollection, and the static write and read pass it on to ChangeNumberGroup$$Parcelable
 * for every group, so one map serves a whole pass. read must take values in the exact order write
 * put them.
 */
package com.evsario.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChangeNumbers$$Parcelable implements Parcelable, ParcelWrapper<ChangeNumbers> {
    public static final ChangeNumbersParcelCreator CREATOR = new ChangeNumbersParcelCreator();
    private ChangeNumbers changeNumbers$$0;

    public ChangeNumbers$$Parcelable(ChangeNumbers changeNumbers) {
        this.changeNumbers$$0 = changeNumbers;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.changeNumbers$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ChangeNumbers changeNumbers, Parcel parcel, int flags, IdentityCollection identityMap) {
        // When b returns a key other than -1, only that int is written and the fields are skipped;
        // otherwise the int from a comes first and the fields follow it.
        int key = identityMap.b(changeNumbers);
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.a(changeNumbers));
            parcel.writeString(changeNumbers.pattern);
            // A null list is written as the count -1 and an empty one as 0, so read can restore
            // null rather than an empty list.
            if(changeNumbers.groups == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(changeNumbers.groups.size());
                Iterator iterator = changeNumbers.groups.iterator();

                while(iterator.hasNext()) {
                    ChangeNumberGroup group = (ChangeNumberGroup)iterator.next();
                    ChangeNumberGroup$$Parcelable.write(group, parcel, flags, identityMap);
                }

            }
        }
    }

    public ChangeNumbers getParcel() {
        return this.changeNumbers$$0;
    }

    public static ChangeNumbers read(Parcel parcel, IdentityCollection identityMap) {
        int value = parcel.readInt();
        ChangeNumbers changeNumbers;
        // If a(value) is true, no fields follow for this object: it comes from c(value), or
        // ParcelerRuntimeException is thrown when b(value) is also true.
        if(identityMap.a(value)) {
            if(identityMap.b(value)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            changeNumbers = (ChangeNumbers)identityMap.c(value);
        } else {
            int reservation = identityMap.reserve();
            changeNumbers = new ChangeNumbers();
            // Stored before the pattern and groups are read, so the instance is already in
            // identityMap while the nested group reads run.
            identityMap.put(reservation, changeNumbers);
            changeNumbers.pattern = parcel.readString();
            value = parcel.readInt();
            ArrayList groups;
            // Any negative count gives a null groups field, replacing the empty list that
            // ChangeNumbers starts with.
            if(value < 0) {
                groups = null;
            } else {
                groups = new ArrayList(value);

                for(int i = 0; i < value; ++i) {
                    groups.add(ChangeNumberGroup$$Parcelable.read(parcel, identityMap));
                }
            }

            changeNumbers.groups = groups;
        }

        return changeNumbers;
    }

    /**
     * Android finds this creator through the public static CREATOR field.
     */
    public static final class ChangeNumbersParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public ChangeNumbers$$Parcelable fromParcel(Parcel parcel) {
            return new ChangeNumbers$$Parcelable(ChangeNumbers$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChangeNumbers$$Parcelable[] createArray(int size) {
            return new ChangeNumbers$$Parcelable[size];
        }
    }
}
