/*
 * Represents a bank card stored as a row of the BANK_CARDS table, restored from a cursor,
 * converted to and from JSON through JsonUtils, and wrapped for Parcel transport by
 * BankCard$$Parcelable. save and fromCursorOne must use the same column names. saveAsync runs save
 * through AsyncFileLoader.
 */
package com.evsario.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evsario.enums.CardColor;
import com.evsario.db.DbHelper;
import com.evsario.db.tables.DbRecord;
import com.evsario.db.tables.DbRow;
import com.evsario.interfaces.JsonConvertible;
import com.evsario.utils.AsyncFileLoader;
import com.evsario.utils.JsonUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;

import rx.Observable;
import rx.Subscriber;

@Parcel
public class BankCard implements DbRecord, JsonConvertible<BankCard> {

	public String cardNumber;
	public String expirationDate;
	public long id;
	public String cardName;
	public String bankName;
	public boolean isMain;
	public double balance;
	public String balanceStr;
	public double costs;
	public int cardStatus;
	public String dateCreated;
	public int cardColor;

	private static final String TABLE_NAME = "BANK_CARDS";

	public static String getTableName() {
		return TABLE_NAME;
	}


	/**
	 * Arrays.asList gives a fixed-size list of eight colours, so adding or removing entries throws
	 * UnsupportedOperationException.
	 */
	public static final List<CardColor> CARD_BACKGROUNDS_LIST = Arrays.asList(
			new CardColor[]{
					CardColor.RED,
					CardColor.ORANGE,
					CardColor.GREEN,
					CardColor.GREY,
					CardColor.YELLOW,
					CardColor.BLUE,
					CardColor.BROWN,
					CardColor.BLACK
			}
	);

	@Override
	public long save() {

		ContentValues values = new ContentValues();

		values.put("CARD_ID", id);
		values.put("CARD_STATUS", cardStatus);
		values.put("DATE_CREATED", dateCreated);
		values.put("CARD_NUMBER", cardNumber);
		values.put("CARD_NAME", cardName);
		values.put("CARD_COLOR", cardColor);

		values.put("BANK_NAME", bankName);
		values.put("EXPIRATION_DATE", expirationDate);
		values.put("BALANCE", balance);
		values.put("BALANCE_STR", balanceStr);
		values.put("COSTS", costs);
		// SQLite stores the boolean as 1 or 0, which is why fromCursorOne compares this column to
		// 1.
		values.put("IS_DEFAULT", isMain);

		return DbHelper.insert(getTableName(), values);
	}

	public void saveAsync() {
		AsyncFileLoader.load(new Observable.OnSubscribe<Long>() {
			@Override
			public void call(Subscriber<? super Long> subscriber) {
				// save runs inside the subscription callback, so the insert happens when the
				// observable is subscribed, and its result goes out through onNext. onSaved, the
				// method reference attached afterwards, has an empty body.
				subscriber.onNext(save());
				subscriber.p_();
			}
		}).a(BankCard::onSaved);
	}

	static void onSaved(final Long id) {
	}

	@Override
	public BankCard fromJson(JSONObject jsonObject) {
		// The receiver's own fields play no part; the result comes from JsonUtils using the
		// runtime class.
		return JsonUtils.fromJson(jsonObject, getClass());
	}

	public String toJsonString() {
		return JsonUtils.toJson(this);
	}

	public static BankCardBuilder newBuilder(JSONObject json) {
		return new BankCardBuilder(json);
	}


	/**
	 * Holds a JSON object and converts it on every build call, so repeated builds convert the same
	 * source again.
	 */
	public static class BankCardBuilder {
		protected final JSONObject json;

		protected BankCardBuilder(JSONObject json) {

			this.json = json;
		}

		@SuppressWarnings("unchecked")
		public BankCard build() {
			return JsonUtils.fromJson(json, BankCard.class);
		}
	}


	@Override
	public DbRow fromCursorOne(final Cursor cursor) {

		// Each column name must match one written by save; this method mutates this instance and
		// returns it.
		id = cursor.getLong(cursor.getColumnIndex("CARD_ID"));
		cardStatus = cursor.getInt(cursor.getColumnIndex("CARD_STATUS"));
		dateCreated = cursor.getString(cursor.getColumnIndex("DATE_CREATED"));
		cardNumber = cursor.getString(cursor.getColumnIndex("CARD_NUMBER"));
		cardName = cursor.getString(cursor.getColumnIndex("CARD_NAME"));
		cardColor = cursor.getInt(cursor.getColumnIndex("CARD_COLOR"));

		bankName = cursor.getString(cursor.getColumnIndex("BANK_NAME"));
		expirationDate = cursor.getString(cursor.getColumnIndex("EXPIRATION_DATE"));
		balanceStr = cursor.getString(cursor.getColumnIndex("BALANCE_STR"));
		balance = cursor.getDouble(cursor.getColumnIndex("BALANCE"));
		costs = cursor.getDouble(cursor.getColumnIndex("COSTS"));
		isMain = cursor.getInt(cursor.getColumnIndex("IS_DEFAULT")) == 1;

		return this;
	}

}
