/*
 * Represents the current account balance parsed from XML, with an optional credit limit and a list
 * of extra balances, and stores it through Externalizable. fromXml fills the annotated fields of
 * this instance through XmlMapper and returns it. writeExternal writes the scalar fields first,
 * then the credit limit as a nested object, then the list through ParseUtils, and readExternal
 * reads them back in that same order.
 */
package com.evsario.data.model;

import app.annotations.SettingKey;
import app.annotations.XmlField;
import app.xml.XmlReadable;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;

import java.util.Objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import evsario.com.odp_utils.ParseUtils;

public class CurrentBalance implements Externalizable, XmlReadable {

	private static final long serialVersionUID = 4099078902007449729L;

	@XmlField
	public String name = "";

	@XmlField
	public String currency = "";

	@XmlField
	public double value = Double.MIN_VALUE;

	@XmlField
	public String text;

	@XmlField
	public String type;

	@XmlField
	public boolean lowBalance = false;

	@XmlField
	public String dueDate;

	@XmlField
	public String duePrice;

	public CreditLimit creditLimit = null;

	/**
	 * Starts as an empty list, so callers can add to it before any parsing.
	 */
	@SettingKey(key = "balance")
	public List<Balance> additionalBalances = new ArrayList<>();

	@Override
	public CurrentBalance fromXml(Element element) {
		XmlMapper.populateObject(element, this);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		CurrentBalance that = (CurrentBalance) o;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
		return Double.compare(value, that.value) == 0 &&
				lowBalance == that.lowBalance &&
				Objects.equals(name, that.name) &&
				Objects.equals(currency, that.currency) &&
				Objects.equals(text, that.text) &&
				Objects.equals(type, that.type) &&
				Objects.equals(dueDate, that.dueDate) &&
				Objects.equals(duePrice, that.duePrice) &&
				Objects.equals(creditLimit, that.creditLimit) &&
				Objects.equals(additionalBalances, that.additionalBalances);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, currency, value, text, type, dueDate, duePrice, lowBalance,
				creditLimit, additionalBalances);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		name = in.readUTF();
		currency = in.readUTF();
		value = in.readDouble();
		text = in.readUTF();
		type = in.readUTF();
		lowBalance = in.readBoolean();
		dueDate = in.readUTF();
		duePrice = in.readUTF();
		creditLimit = (CreditLimit) in.readObject();
		additionalBalances = ParseUtils.readList(in);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		DelegatingObjectOutput dataOutput = new DelegatingObjectOutput(out);
		dataOutput.writeUTF(name);
		dataOutput.writeUTF(currency);
		dataOutput.writeDouble(value);
		dataOutput.writeUTF(text);
		dataOutput.writeUTF(type);
		dataOutput.writeBoolean(lowBalance);
		dataOutput.writeUTF(dueDate);
		dataOutput.writeUTF(duePrice);
		dataOutput.writeObject(creditLimit);
		// The list is written last, where ParseUtils.readList in readExternal consumes it.
		ParseUtils.writeList(additionalBalances, dataOutput);
	}
}
