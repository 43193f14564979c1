/*
 * Holds one payment transaction and its optional error. TransactionBuilder builds it from an XML
 * element, and Transaction$$Parcelable creates it with the no-arg constructor and sets these
 * public fields directly. The builder parses the error first. It then either copies the
 * transaction's child elements or, when there is no transaction element, marks the result pending
 * unless the error reports one.
 */
package com.evsario.model;

import com.evsario.ussdmenu.data.PushResponse;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Parcel
public class Transaction {

    public String date;
    public String amount;
    public String payType;
    public String service;
    public String transactionCode;
    public String message;
    public PushResponse error;
    public String msisdn;
    public boolean isPending = false;

    /**
     * Both checks are false when no error was parsed.
     */
    public boolean hasError() {
        return error != null && error.isError();
    }

    public boolean isStillProcessing() {
        return error != null && error.isProcessing();
    }

    public static TransactionBuilder newBuilder(Element element) {
        return new TransactionBuilder(element);
    }

    public static class TransactionBuilder {

        private final Element element;

        private TransactionBuilder(Element element) {
            this.element = element;
        }

        public Transaction build() {
            final Transaction transaction = new Transaction();
            // getElementsByTagName searches all descendants, so the first error element anywhere
            // under the root is used. It must be parsed before the else branch below calls
            // hasError.
            NodeList elements = element.getElementsByTagName("error");
            if (elements.getLength() > 0) {
                transaction.error = PushResponse.parser().parse((Element) elements.item(0));
            }

            elements = element.getElementsByTagName("transaction");
            if (elements.getLength() > 0) {
                transaction.isPending = false;

                // Only the direct children of the first transaction element are read. Text nodes
                // and unknown tag names fall through the switch and change nothing, and the child
                // named code fills transactionCode.
                final NodeList childNodes = ((Element) elements.item(0)).getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    final Node node = childNodes.item(i);
                    final String tagName = node.getNodeName();
                    final String value = node.getTextContent();
                    switch (tagName) {
                        case "date":
                            transaction.date = value;
                            break;
                        case "amount":
                            transaction.amount = value;
                            break;
                        case "payType":
                            transaction.payType = value;
                            break;
                        case "service":
                            transaction.service = value;
                            break;
                        case "code":
                            transaction.transactionCode = value;
                            break;
                        case "message":
                            transaction.message = value;
                            break;
                        case "msisdn":
                            transaction.msisdn = value;
                            break;
                    }

                }
            } else {
                // Example: with neither element present, error stays null, hasError is false and
                // the transaction is pending. An error whose isError is true makes it not pending.
                transaction.isPending = !transaction.hasError();
            }

            return transaction;
        }
    }
}
