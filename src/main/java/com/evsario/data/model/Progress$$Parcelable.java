/*
 * Wraps a Progress so it can cross Android Parcel boundaries. writeToParcel and the CREATOR both
 * go through writeProgress and readProgress, each call with a new identity collection. The parcel
 * holds an int key first, followed by max, progress and text only when a new key is written, and
 * the reader consumes the same ints in the same order.
 */
package com.evsario.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import th.a_2;
import th.b_2;

public class Progress$$Parcelable implements Parcelable {
	public static final Parcelable.Creator<Progress$$Parcelable> CREATOR = new Parcelable.Creator<Progress$$Parcelable>() {
		@Override
		public Progress$$Parcelable createFromParcel(Parcel parcel) {
			// Unwrapping goes through readProgress, so the parcel must have been produced by
			// writeToParcel.
			return new Progress$$Parcelable(Progress$$Parcelable.readProgress(parcel, new a_2()));
		}

		@Override
		public Progress$$Parcelable[] newArray(int size) {
			return new Progress$$Parcelable[size];
		}
	};
	private Progress progress;

	public Progress$$Parcelable(Progress progress) {
		this.progress = progress;
	}

	@Override
	public int describeContents() {
		// 0 declares that the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		writeProgress(progress, parcel, flags, new a_2());
	}

	// Reuses an already read instance when the key refers to one, otherwise reads the fields
	public static Progress readProgress(Parcel parcel, a_2 identityCollection) {
		int key = parcel.readInt();
		Progress ret;
		if (identityCollection.a(key)) {
			if (identityCollection.d(key)) {
				throw new b_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			ret = (Progress) identityCollection.b(key);
		} else {
			// A new Progress is registered before its fields are read. The three ints are then
			// read in the order writeProgress wrote them, max, progress and text, so reordering
			// either side shifts every later value.
			int id = identityCollection.g();
			ret = new Progress();
			identityCollection.f(id, ret);
			ret.max = parcel.readInt();
			ret.progress = parcel.readInt();
			ret.text = parcel.readInt();
			identityCollection.f(key, ret);
		}
		return ret;
	}

	public static void writeProgress(Progress progress, Parcel parcel, int flags, a_2 identityCollection) {
		int key = identityCollection.c(progress);
		// When the lookup gives a key other than -1, only that key is written; otherwise a new key
		// from the collection is written, followed by max, progress and text.
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityCollection.e(progress));
			parcel.writeInt(progress.max);
			parcel.writeInt(progress.progress);
			parcel.writeInt(progress.text);
		}
	}
}
