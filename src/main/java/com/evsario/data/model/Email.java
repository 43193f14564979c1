/*
 * Holds an email address with its confirmation flags, plus an error parsed from the same XML
 * response. fromXml looks for the first email element and the first error element anywhere under
 * the given element, so either one can be missing without a failure. writeExternal stores only the
 * address and the two flags; the error is transient and is not stored.
 */
package com.evsario.data.model;

import app.annotations.XmlField;
import app.xml.XmlReadable;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;

import java.util.Objects;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Email implements Externalizable, XmlReadable {

	private static final long serialVersionUID = 4339930031529539695L;

	/**
	 * Stays null after readExternal, because it is neither written nor read.
	 */
	transient public com.evsario.data.ussdmenu.Error error = null;

	@XmlField(key = "confirm")
	public boolean confirmed;
	public String email;

	@XmlField
	public boolean showEmailNotConfirmedHint = false;

	@Override
	public Email fromXml(Element element) {
		NodeList emailTag = element.getElementsByTagName("email");
		NodeList errorTag = element.getElementsByTagName("error");

		// getElementsByTagName searches all descendants. When a tag is not found, the matching
		// fields keep their current values.
		if (emailTag.getLength() > 0)
			XmlMapper.populateObject((Element) emailTag.item(0), this);

		if (errorTag.getLength() > 0)
			error = com.evsario.data.ussdmenu.Error.newBuilder().parseElement((Element) errorTag.item(0));

		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		Email email1 = (Email) o;
		return confirmed == email1.confirmed &&
				showEmailNotConfirmedHint == email1.showEmailNotConfirmedHint &&
				Objects.equals(email, email1.email) &&
				Objects.equals(error, email1.error);
	}

	@Override
	public int hashCode() {
		return Objects.hash(email, confirmed, showEmailNotConfirmedHint, error);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		email = in.readUTF();
		confirmed = in.readBoolean();
		showEmailNotConfirmedHint = in.readBoolean();
	}

	@Override
	public String toString() {
		return "Email{" +
				"email='" + email + '\'' +
				", confirmed=" + confirmed +
				", showEmailNotConfirmedHint=" + showEmailNotConfirmedHint +
				'}';
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		DataOutput dataOutput = new DelegatingObjectOutput(out);
		dataOutput.writeUTF(email);
		dataOutput.writeBoolean(confirmed);
		dataOutput.writeBoolean(showEmailNotConfirmedHint);
	}
}
