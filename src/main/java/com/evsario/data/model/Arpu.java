/*
 * Two-string record mapped from XML and serialized externally; both fields start as empty strings.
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

import org.w3c.dom.Element;

public class Arpu implements XmlReadable, Externalizable {
	@XmlField
	public String arpuStatus = "";
	@XmlField
	public String arpuStartDate = "";

	@Override
	public Arpu fromXml(Element element) {
		XmlMapper.populateObject(element, this);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		// Null or another class gives false; otherwise both strings are compared with
		// Objects.equals, which matches the fields hashed in hashCode.
		if (o == null || getClass() != o.getClass()) return false;

		Arpu arpu = (Arpu) o;
		return Objects.equals(arpuStatus, arpu.arpuStatus) &&
				Objects.equals(arpuStartDate, arpu.arpuStartDate);
	}

	@Override
	public int hashCode() {
		return Objects.hash(arpuStatus, arpuStartDate);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Status is read before the start date, the same order writeExternal uses; swapping only
		// one side swaps the two values on restore.
		arpuStatus = in.readUTF();
		arpuStartDate = in.readUTF();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		DataOutput dataOut = new DelegatingObjectOutput(out);

		dataOut.writeUTF(arpuStatus);
		dataOut.writeUTF(arpuStartDate);
	}
}
