/*
 * Model of one usage accumulator, filled from XML through XmlField annotations or restored through
 * Externalizable. After mapping, fromXml rewrites dateSubsFee from a full timestamp into a
 * day.month.year string. equals and hashCode both cover all seventeen mapped fields. The external
 * form writes the same seventeen in a fixed order, and readExternal reads them back in that order.
 */
package com.evsario.data.model;

import app.annotations.XmlField;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;

import app.xml.XmlReadable;

import java.util.Objects;

import java.io.DataOutput;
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

public class Accumulator implements Externalizable, XmlReadable {
	private static final long serialVersionUID = -2513389752995521535L;

	/**
	 * Both formats are static, so every instance shares them. The input pattern needs milliseconds
	 * and a numeric zone offset such as +0300, and the output keeps only day, month and year.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
	private static final DateFormat dateFormatTo = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
	@XmlField
	public double rest;
	@XmlField
	public double size;
	@XmlField(key = "sizetext")
	public String sizeText;
	@XmlField(key = "resttext")
	public String restText;
	@XmlField
	public String soc;
	@XmlField
	public String name;
	@XmlField
	public String categoryAccumulator;
	@XmlField
	public String currency;
	@XmlField
	public String dateSubsFee;
	@XmlField
	public String dateResetPacket;
	@XmlField
	public String type;
	@XmlField
	public String usedtext;
	@XmlField
	public int used = 0;
	@XmlField
	public boolean isBeelineBonus = false;
	@XmlField
	public boolean lowBalance = false;
	@XmlField
	public double restPercent = -1.;
	@XmlField
	public int groupId = -1;

	@Override
	public Accumulator fromXml(Element element) {
		XmlMapper.populateObject(element, this);
		try {
			// Any text that does not fit the full pattern, such as a timestamp without
			// milliseconds, throws ParseException and leaves dateSubsFee empty rather than raw.
			Date date = dateFormat.parse(dateSubsFee);
			dateSubsFee = dateFormatTo.format(date);
		} catch (ParseException e) {
			dateSubsFee = "";
		}
		return this;
	}

	@Override
	public boolean equals(Object o) {

		if (o == null || getClass() != o.getClass()) return false;
		Accumulator that = (Accumulator) o;
		// Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This
		// matches the boxed Double hashes that Objects.hash uses, which keeps equal objects
		// hashing alike.
		return Double.compare(rest, that.rest) == 0 &&
				Double.compare(restPercent, that.restPercent) == 0 &&
				Double.compare(size, that.size) == 0 &&
				used == that.used &&
				isBeelineBonus == that.isBeelineBonus &&
				lowBalance == that.lowBalance &&
				groupId == that.groupId &&
				Objects.equals(sizeText, that.sizeText) &&
				Objects.equals(restText, that.restText) &&
				Objects.equals(soc, that.soc) &&
				Objects.equals(name, that.name) &&
				Objects.equals(categoryAccumulator, that.categoryAccumulator) &&
				Objects.equals(currency, that.currency) &&
				Objects.equals(dateSubsFee, that.dateSubsFee) &&
				Objects.equals(dateResetPacket, that.dateResetPacket) &&
				Objects.equals(type, that.type) &&
				Objects.equals(usedtext, that.usedtext);
	}

	@Override
	public int hashCode() {

		return Objects.hash(rest, restPercent, size, sizeText, restText, soc, name, categoryAccumulator,
				currency, dateSubsFee, dateResetPacket, type, used, usedtext, isBeelineBonus,
				lowBalance, groupId);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// The order must stay identical to writeExternal; changing it, or adding a field to only
		// one side, breaks reading of data written earlier.
		rest = in.readDouble();
		size = in.readDouble();
		sizeText = in.readUTF();
		restText = in.readUTF();
		soc = in.readUTF();
		name = in.readUTF();
		categoryAccumulator = in.readUTF();
		currency = in.readUTF();
		dateSubsFee = in.readUTF();
		dateResetPacket = in.readUTF();
		type = in.readUTF();
		used = in.readInt();
		usedtext = in.readUTF();
		isBeelineBonus = in.readBoolean();
		lowBalance = in.readBoolean();
		restPercent = in.readDouble();
		groupId = in.readInt();
	}

	@Override
	public String toString() {
		// Prints the identifying and text fields only; counters, flags, the percentage and the
		// group id are left out.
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

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		DataOutput dataOut = new DelegatingObjectOutput(out);

		dataOut.writeDouble(rest);
		dataOut.writeDouble(size);
		dataOut.writeUTF(sizeText);
		dataOut.writeUTF(restText);
		dataOut.writeUTF(soc);
		dataOut.writeUTF(name);
		dataOut.writeUTF(categoryAccumulator);
		dataOut.writeUTF(currency);
		dataOut.writeUTF(dateSubsFee);
		dataOut.writeUTF(dateResetPacket);
		dataOut.writeUTF(type);
		dataOut.writeInt(used);
		dataOut.writeUTF(usedtext);
		dataOut.writeBoolean(isBeelineBonus);
		dataOut.writeBoolean(lowBalance);
		dataOut.writeDouble(restPercent);
		dataOut.writeInt(groupId);
	}

}
