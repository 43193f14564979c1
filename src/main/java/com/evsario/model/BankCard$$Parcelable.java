/*
 * Converts a BankCard to and from an Android Parcel field by field, with an IdentityCollection
 * tracking instances so that a card already seen in the same pass is written as a single int. The
 * static write and read methods do the work and can be reached by other wrappers; writeToParcel
 * and CREATOR each start a pass with a fresh collection.
 */
package com.evsario.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankCard$$Parcelable implements Parcelable, ParcelWrapper<BankCard> {
    private BankCard bankCard$$0;
    /**
     * Android finds the Parcelable factory through this public static field named CREATOR.
     */
    public static final BankCardCreator CREATOR = new BankCardCreator();

    public BankCard$$Parcelable(BankCard bankCard$$2) {
        bankCard$$0 = bankCard$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags$$0) {
        BankCard$$Parcelable.write(bankCard$$0, parcel$$1, flags$$0, new IdentityCollection());
    }

    public static void write(BankCard bankCard$$3, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
        // When this lookup gives anything but -1, only that int is written; otherwise the int from
        // the second call is written, followed by all twelve fields.
        int identity$$1 = identity$$0.b(bankCard$$3);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            parcel$$2.writeInt(identity$$0.a(bankCard$$3));
            parcel$$2.writeDouble(bankCard$$3.costs);
            parcel$$2.writeString(bankCard$$3.dateCreated);
            parcel$$2.writeString(bankCard$$3.cardName);
            parcel$$2.writeDouble(bankCard$$3.balance);
            // The boolean travels as 1 or 0, and read treats only 1 as true.
            parcel$$2.writeInt(bankCard$$3.isMain ? 1 : 0);
            parcel$$2.writeString(bankCard$$3.bankName);
            parcel$$2.writeLong(bankCard$$3.id);
            parcel$$2.writeInt(bankCard$$3.cardColor);
            parcel$$2.writeString(bankCard$$3.balanceStr);
            parcel$$2.writeInt(bankCard$$3.cardStatus);
            parcel$$2.writeString(bankCard$$3.cardNumber);
            parcel$$2.writeString(bankCard$$3.expirationDate);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BankCard getParcel() {
        return bankCard$$0;
    }

    public static BankCard read(Parcel parcel$$3, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$3.readInt();
        // A known id returns the instance stored for it, after a check that throws
        // ParcelerRuntimeException for an instance loop.
        if (identity$$2.a(identity$$3)) {
            if (identity$$2.b(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BankCard) identity$$2.get(identity$$3);
        } else {
            BankCard bankCard$$1 = new BankCard();
            int identity$$4 = identity$$2.reserve();
            // The new card is registered before its fields are read, so a nested reference to the
            // same id during reading gets this instance.
            identity$$2.put(identity$$4, bankCard$$1);
            // Reads must follow the write order exactly, because Parcel has no field names and a
            // swapped pair would shift every later value.
            bankCard$$1.costs = parcel$$3.readDouble();
            bankCard$$1.dateCreated = parcel$$3.readString();
            bankCard$$1.cardName = parcel$$3.readString();
            bankCard$$1.balance = parcel$$3.readDouble();
            bankCard$$1.isMain = parcel$$3.readInt() == 1;
            bankCard$$1.bankName = parcel$$3.readString();
            bankCard$$1.id = parcel$$3.readLong();
            bankCard$$1.cardColor = parcel$$3.readInt();
            bankCard$$1.balanceStr = parcel$$3.readString();
            bankCard$$1.cardStatus = parcel$$3.readInt();
            bankCard$$1.cardNumber = parcel$$3.readString();
            bankCard$$1.expirationDate = parcel$$3.readString();
            return bankCard$$1;
        }
    }

    public static final class BankCardCreator implements Parcelable.Creator<BankCard$$Parcelable> {
        @Override
        public BankCard$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new BankCard$$Parcelable(BankCard$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public BankCard$$Parcelable[] newArray(int size$$0) {
            return new BankCard$$Parcelable[size$$0];
        }
    }
}
