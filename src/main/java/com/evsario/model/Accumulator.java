/*
 * Models a balance accumulator with amounts, texts and a type string, loaded from XML through
 * XmlBinder and persisted by Java externalization. After binding, fromXml rewrites the
 * subscription fee date from a full timestamp into a day.month.year string. The type checks select
 * an icon code.
 */
package com.evsario.model;

import com.evsario.annotations.JsonField;
import com.evsario.interfaces.XmlParsable;
import com.evsario.utils.XmlBinder;
import com.evsario.io.ObjectOutputAdapter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;

public class Accumulator implements XmlParsable, Externalizable {
	private static final long serialVersionUID = 1625801499691535085L;

	@JsonField
	public double rest;
	@JsonField
	public double size;
	/**
	 * The annotation gives these two fields an all-lowercase key that differs from the Java field
	 * name.
	 */
	@JsonField(name = "sizetext")
	public String sizeText;
	@JsonField(name = "resttext")
	public String restText;
	@JsonField
	public String soc;
	@JsonField
	public String name;
	@JsonField
	public String categoryAccumulator;
	@JsonField
	public String currency;
	@JsonField
	public String dateSubsFee;
	@JsonField
	public String dateResetPacket;
	@JsonField
	public String type;

	/**
	 * Both formats are static and shared by every instance. The parse pattern expects milliseconds
	 * and a numeric zone offset, and the output pattern keeps only day, month and year.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
	private static final DateFormat dateFormatTo = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

	@Override
	public String toString() {
		return "Accumulator{" +
				"rest=" + rest +
				", size=" + size +
				", sizeText='" + sizeText + '\'' +
				", restText='" + restText + '\'' +
				", soc='" + soc + '\'' +
				", name='" + name + '\'' +
				", categoryAccumulator='" + categoryAccumulator + '\'' +
				", currency='" + currency + '\'' +
				", dateSubsFee='" + dateSubsFee + '\'' +
				", dateResetPacket='" + dateResetPacket + '\'' +
				", type='" + type + '\'' +
				'}';
	}

	public boolean isData() {
		return "DATA".equalsIgnoreCase(type);
	}

    public boolean isSeconds() {
        return "SECONDS".equalsIgnoreCase(type);
    }

	public boolean isSMS() {
		return "SMS".equalsIgnoreCase(type);
	}

	public int getIconIdByType(){
		// The checks run in the order DATA, SECONDS, SMS, ignoring case; for example "sms" gives
		// 98, while a null or any other type falls through to 97.
		return isData() ? 99 : isSeconds() ? 96 : isSMS() ? 98 : 97;
	}

	public Accumulator() {
	}

	@Override
	public void readExternal(ObjectInput oi) throws IOException {
		rest = oi.readDouble();
		size = oi.readDouble();
		sizeText = oi.readUTF();
		restText = oi.readUTF();
		soc = oi.readUTF();
		name = oi.readUTF();
		categoryAccumulator = oi.readUTF();
		currency = oi.readUTF();
		dateSubsFee = oi.readUTF();
		dateResetPacket = oi.readUTF();
		type = oi.readUTF();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		ObjectOutput oo = new ObjectOutputAdapter(output);
		oo.writeDouble(rest);
		oo.writeDouble(size);
		oo.writeUTF(sizeText);
		oo.writeUTF(restText);
		oo.writeUTF(soc);
		oo.writeUTF(name);
		oo.writeUTF(categoryAccumulator);
		oo.writeUTF(currency);
		oo.writeUTF(dateSubsFee);
		oo.writeUTF(dateResetPacket);
		oo.writeUTF(type);
	}

	@Override
	public Accumulator fromXml(Element element) {
		XmlBinder.bind(element, this);
		try {
			// A null date is parsed as an empty string, which throws ParseException, so a missing
			// value and a malformed value both end up empty. Formatting uses the default time
			// zone, and dateResetPacket is left as bound.
			Date d = dateFormat.parse(dateSubsFee == null ? "" : dateSubsFee);
			dateSubsFee = dateFormatTo.format(d);
		} catch (ParseException e) {
			dateSubsFee = "";
		}
		return this;
	}

}
