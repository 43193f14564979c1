/*
 * Holds a state string; start, end and last-accepted dates kept as strings; a service name;
 * balance and step numbers; and an optional invalid-source record. The parse methods turn the date
 * strings into Date objects with one shared formatter, and each falls back to a fixed Date when
 * parsing fails. Externalizable writes the strings, the ints, the flag and then the nested
 * GbsInvalidSource as an object, and readExternal reads them in that same order.
 */
package com.evsario.data.model;

import android.text.TextUtils;

import app.xml.XmlReadable;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;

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

public class Gbs implements XmlReadable, Externalizable {
	private static final long serialVersionUID = -7228993153665786763L;

	/**
	 * One formatter is shared by all instances, and SimpleDateFormat is not thread-safe, so every
	 * parse below locks on it. The pattern expects year-month-day, a literal T, then
	 * hour:minute:second, with no time zone.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

	public String state;
	public String startDate;
	public String endDate;
	public String lastStepsAcceptedDate;
	public String service;
	public int balance;
	public int targetStep;
	public boolean rulesAccepted;

	public GbsInvalidSource invalidSource;

	@Override
	public Gbs fromXml(Element element) {
		XmlMapper.populateObject(element, this);
		return this;
	}

	/**
	 * A malformed endDate yields the current time, while the other two parse methods fall back to
	 * the epoch, Date(0).
	 */
	public Date parseEndDate() {
		try {
			synchronized (dateFormat) { return dateFormat.parse(endDate); }
		} catch (ParseException e) {
			return new Date(System.currentTimeMillis());
		}
	}

	public Date parseLastStepsAcceptedDate() {
		try {
			synchronized (dateFormat) { return dateFormat.parse(lastStepsAcceptedDate); }
		} catch (ParseException e) {
			return new Date(0);
		}
	}

	public Date parseStartDate() {
		try {
			synchronized (dateFormat) { return dateFormat.parse(startDate); }
		} catch (ParseException e) {
			return new Date(0);
		}
	}

	/**
	 * True only when invalidSource exists and at least one of its two strings is non-empty. For
	 * example, an empty source with a present text still counts.
	 */
	public boolean hasInvalidSource() {
		return invalidSource != null && (!TextUtils.isEmpty(invalidSource.source) || !TextUtils.isEmpty(invalidSource.text));
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		Gbs gbs = (Gbs) o;
		return balance == gbs.balance &&
				targetStep == gbs.targetStep &&
				rulesAccepted == gbs.rulesAccepted &&
				Objects.equals(state, gbs.state) &&
				Objects.equals(startDate, gbs.startDate) &&
				Objects.equals(endDate, gbs.endDate) &&
				Objects.equals(lastStepsAcceptedDate, gbs.lastStepsAcceptedDate) &&
				Objects.equals(service, gbs.service) &&
				Objects.equals(invalidSource, gbs.invalidSource);
	}

	public boolean isStateOn() {
		// The comparison ignores case, so "ON" and "On" match, and a null state returns false.
		return "on".equalsIgnoreCase(state);
	}

	@Override
	public int hashCode() {
		return Objects.hash(balance, targetStep, state, startDate, endDate, lastStepsAcceptedDate,
				service, rulesAccepted, invalidSource);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		state = in.readUTF();
		startDate = in.readUTF();
		endDate = in.readUTF();
		lastStepsAcceptedDate = in.readUTF();
		service = in.readUTF();
		balance = in.readInt();
		targetStep = in.readInt();
		rulesAccepted = in.readBoolean();
		invalidSource = (GbsInvalidSource) in.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		DelegatingObjectOutput dataOutput = new DelegatingObjectOutput(out);
		dataOutput.writeUTF(state);
		dataOutput.writeUTF(startDate);
		dataOutput.writeUTF(endDate);
		dataOutput.writeUTF(lastStepsAcceptedDate);
		dataOutput.writeUTF(service);
		dataOutput.writeInt(balance);
		dataOutput.writeInt(targetStep);
		dataOutput.writeBoolean(rulesAccepted);
		dataOutput.writeObject(invalidSource);
	}

	/**
	 * A nested record of a source value and a text, read from one XML element and stored through
	 * Externalizable.
	 */
	public static class GbsInvalidSource implements XmlReadable, Externalizable {
		private static final long serialVersionUID = -244344316684234039L;

		public String source;
		public String text;

		@Override
		public GbsInvalidSource fromXml(Element element) {
			// getAttribute returns an empty string, not null, when the attribute is missing, so
			// hasInvalidSource then depends on the element's text.
			text = element.getAttribute("text");
			source = element.getTextContent();
			return this;
		}

		@Override
		public boolean equals(Object o) {
			if (o == null || getClass() != o.getClass()) return false;
			GbsInvalidSource that = (GbsInvalidSource) o;
			return Objects.equals(text, that.text) &&
					Objects.equals(source, that.source);
		}

		@Override
		public int hashCode() {
			return Objects.hash(text, source);
		}

		@Override
		public void readExternal(ObjectInput in) throws IOException {
			text = in.readUTF();
			source = in.readUTF();
		}

		@Override
		public void writeExternal(ObjectOutput out) throws IOException {
			DataOutput dataOutput = new DelegatingObjectOutput(out);
			dataOutput.writeUTF(text);
			dataOutput.writeUTF(source);
		}
	}
}
