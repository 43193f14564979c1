/*
 * A serializable link request described by four strings: destination, initiator, request type and
 * date text. equals and hashCode both use exactly these four fields, so equal requests always hash
 * alike, and toString prints all four.
 */
package com.evsario.data.model;

import java.util.Objects;

import java.io.Serializable;

import org.w3c.dom.Element;

public class LinkRequest implements Serializable {
	public String destinationName;
	public String initiatorName;
	public String requestType;
	public String dateText;

	/**
	 * Two requests are equal only when all four string fields pass Objects.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LinkRequest)) return false;

		LinkRequest that = (LinkRequest) o;

		if (!Objects.equals(destinationName, that.destinationName)) return false;
		if (!Objects.equals(initiatorName, that.initiatorName)) return false;
		if (!Objects.equals(requestType, that.requestType)) return false;
		return Objects.equals(dateText, that.dateText);
	}

	@Override
	public int hashCode() {
		// Each field contributes its hash, or 0 when null, folded in with the multiplier 31. A
		// request with all four fields null therefore hashes to 0.
		int result = destinationName != null ? destinationName.hashCode() : 0;
		result = 31 * result + (initiatorName != null ? initiatorName.hashCode() : 0);
		result = 31 * result + (requestType != null ? requestType.hashCode() : 0);
		result = 31 * result + (dateText != null ? dateText.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "LinkRequest{" + "destinationName='" + destinationName + '\'' +
				", initiatorName='" + initiatorName + '\'' +
				", requestType='" + requestType + '\'' +
				", dateText='" + dateText + '\'' +
				'}';
	}

	public static class Builder {
		private Element element;
	}
}
