/*
 * Serializes a ChangeNumberGroup and its list of Number objects into an Android Parcel and back.
 * Each list element goes to Number$$Parcelable with the same IdentityCollection, so instances are
 * tracked across the whole group in one pass. write and read must keep the order cost, costText,
 * numbers, category.
 */
package com.evsario.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChangeNumberGroup$$Parcelable implements Parcelable, ParcelWrapper<ChangeNumberGroup> {
    private ChangeNumberGroup changeNumberGroup$$0;
    /**
     * Android finds the factory through this public static CREATOR, and each createFromParcel
     * starts a new IdentityCollection.
     */
    public static final ChangeNumberGroupCreator CREATOR = new ChangeNumberGroupCreator();

    public ChangeNumberGroup$$Parcelable(ChangeNumberGroup changeNumberGroup$$2) {
        changeNumberGroup$$0 = changeNumberGroup$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags$$0) {
        ChangeNumberGroup$$Parcelable.write(changeNumberGroup$$0, parcel$$1, flags$$0, new IdentityCollection());
    }

    public static void write(ChangeNumberGroup changeNumberGroup$$3, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
        // Anything but -1 from this lookup writes just that int; otherwise the int from the second
        // call is written before the fields.
        int identity$$1 = identity$$0.b(changeNumberGroup$$3);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            parcel$$2.writeInt(identity$$0.a(changeNumberGroup$$3));
            parcel$$2.writeString(changeNumberGroup$$3.cost);
            parcel$$2.writeString(changeNumberGroup$$3.costText);
            // A null list is written as -1 and an empty one as 0, so read can restore the two
            // cases apart; a two-item list writes 2 followed by two Number records.
            if (changeNumberGroup$$3.numbers == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(changeNumberGroup$$3.numbers.size());
                for (Number numbers$$0 : changeNumberGroup$$3.numbers) {
                    // Passing identity$$0 through lets Number$$Parcelable share the group's
                    // instance tracking.
                    Number$$Parcelable.write(numbers$$0, parcel$$2, flags$$1, identity$$0);
                }
            }
            parcel$$2.writeString(changeNumberGroup$$3.category);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChangeNumberGroup getParcel() {
        return changeNumberGroup$$0;
    }

    public static ChangeNumberGroup read(Parcel parcel$$3, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$3.readInt();
        // A known id returns the stored group, after a check that throws for an instance loop.
        if (identity$$2.a(identity$$3)) {
            if (identity$$2.b(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChangeNumberGroup) identity$$2.get(identity$$3);
        } else {
            ChangeNumberGroup changeNumberGroup$$1 = new ChangeNumberGroup();
            int identity$$4 = identity$$2.reserve();
            // The group is registered before its numbers are read, so a nested reference to the
            // same id resolves to this object.
            identity$$2.put(identity$$4, changeNumberGroup$$1);
            changeNumberGroup$$1.cost = parcel$$3.readString();
            changeNumberGroup$$1.costText = parcel$$3.readString();
            int size$$0 = parcel$$3.readInt();
            ArrayList<Number> list$$0;
            // Any negative size yields a null list, matching the -1 written for null, while size 0
            // gives an empty ArrayList.
            if (size$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<Number>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    list$$0.add(Number$$Parcelable.read(parcel$$3, identity$$2));
                }
            }
            changeNumberGroup$$1.numbers = list$$0;
            changeNumberGroup$$1.category = parcel$$3.readString();
            return changeNumberGroup$$1;
        }
    }

    public static final class ChangeNumberGroupCreator implements Parcelable.Creator<ChangeNumberGroup$$Parcelable> {
        @Override
        public ChangeNumberGroup$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ChangeNumberGroup$$Parcelable(ChangeNumberGroup$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ChangeNumberGroup$$Parcelable[] newArray(int size$$0) {
            return new ChangeNumberGroup$$Parcelable[size$$0];
        }
    }
}
