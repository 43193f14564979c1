/*
 * Carries a Transaction across Android Parcels. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and delegate to the static write and read methods. Those methods exchange an
 * integer identity first, so an instance already seen in the same pass is sent as its key alone.
 * The fields then follow in one fixed order on both sides, so any change to write must be mirrored
 * in read.
 */
package com.evsario.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsario.ussdmenu.data.PushResponse;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Transaction$$Parcelable implements Parcelable, ParcelWrapper<Transaction> {

    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();
    private Transaction transaction;

    public Transaction$$Parcelable(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(transaction, parcel, flags, new IdentityCollection());
    }

    public static void write(Transaction transaction, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written yet
        int identity = identityMap.getKey(transaction);
        // When the instance was seen before in this pass, only the key is written, and read
        // returns the instance it already rebuilt under that key.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(transaction));
            parcel.writeString(transaction.date);
            parcel.writeString(transaction.amount);
            parcel.writeString(transaction.payType);
            parcel.writeString(transaction.service);
            parcel.writeString(transaction.transactionCode);
            parcel.writeString(transaction.message);
            parcel.writeString(transaction.msisdn);
            // The boolean travels as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(transaction.isPending ? 1 : 0);
            // Written with Java serialization, so PushResponse has to stay Serializable for
            // writeSerializable to accept it.
            parcel.writeSerializable(transaction.error);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Transaction getParcel() {
        return transaction;
    }

    public static Transaction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        Transaction transaction;
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means the object is being rebuilt inside
            // its own construction, so reading cannot continue.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            transaction = (Transaction) identityMap.get(identity);
        } else {
            // The slot is reserved and then filled with the new instance before its fields are
            // read, so later references to the same key resolve to it.
            int reservation = identityMap.reserve();
            transaction = new Transaction();
            identityMap.put(reservation, transaction);
            transaction.date = parcel.readString();
            transaction.amount = parcel.readString();
            transaction.payType = parcel.readString();
            transaction.service = parcel.readString();
            transaction.transactionCode = parcel.readString();
            transaction.message = parcel.readString();
            transaction.msisdn = parcel.readString();
            transaction.isPending = parcel.readInt() == 1;
            transaction.error = (PushResponse) parcel.readSerializable();
        }
        return transaction;
    }

    public static final class ParcelableCreator implements Parcelable.Creator<Transaction$$Parcelable> {

        @Override
        public Transaction$$Parcelable createFromParcel(Parcel parcel) {
            return new Transaction$$Parcelable(Transaction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Transaction$$Parcelable[] newArray(int size) {
            return new Transaction$$Parcelable[size];
        }
    }
}
