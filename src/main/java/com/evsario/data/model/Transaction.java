/*
 * Represents the result of one transaction request parsed from a DOM element: an optional Error, a
 * set of titled fields, a message and a pending flag. Builder.build first reads the error, then
 * fills the fields from the first transaction element. It marks the result pending when no
 * transaction element exists and no error code is present. Every field except isPending is written
 * in a fixed order that readExternal mirrors.
 */
package com.evsario.data.model;

import com.evsario.data.ussdmenu.Error;

import app.serialization.DelegatingObjectOutput;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Transaction implements Externalizable {

    /**
     * Each TransactionField stays null when the matching child element is absent from the
     * transaction element.
     */
    public TransactionField transactionCode;
    public TransactionField date;
    public TransactionField service;
    public TransactionField amount;
    public TransactionField amountWithdrawal;
    public TransactionField amountTopup;
    public TransactionField msisdnRecipient;
    public TransactionField payType;
    /**
     * Plain text rather than a TransactionField, so any title attribute on the message child is
     * dropped; this stays null when there is no message child.
     */
    public String message;
    public TransactionField msisdn;
    public TransactionField cashback;
    public Error error;
    /**
     * Not serialized. A deserialized Transaction therefore always has false here from this
     * initializer, because Externalizable runs the public no-arg constructor before readExternal.
     */
    public boolean isPending = false;

    public static Builder builder(Element articleNode) {
        return new Builder(articleNode);
    }

    public boolean hasError() {
        return error != null && error.hasCode();
    }

    /**
     * Checks a narrower condition than hasError through Error.isCode34; both return false when no
     * error was parsed.
     */
    public boolean hasNonFatalError() {
        return error != null && error.isCode34();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Each read must match the write order in writeExternal. Adding a field to one method but
        // not the other shifts every later read.
        transactionCode = (TransactionField) in.readObject();
        date = (TransactionField) in.readObject();
        service = (TransactionField) in.readObject();
        amount = (TransactionField) in.readObject();
        amountWithdrawal = (TransactionField) in.readObject();
        amountTopup = (TransactionField) in.readObject();
        msisdnRecipient = (TransactionField) in.readObject();
        payType = (TransactionField) in.readObject();
        // message is the only field read with readUTF, and it sits between payType and msisdn in
        // the stream.
        message = in.readUTF();
        msisdn = (TransactionField) in.readObject();
        cashback = (TransactionField) in.readObject();
        error = (Error) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        DelegatingObjectOutput dout = new DelegatingObjectOutput(out);
        dout.writeObject(transactionCode);
        dout.writeObject(date);
        dout.writeObject(service);
        dout.writeObject(amount);
        dout.writeObject(amountWithdrawal);
        dout.writeObject(amountTopup);
        dout.writeObject(msisdnRecipient);
        dout.writeObject(payType);
        dout.writeUTF(message);
        dout.writeObject(msisdn);
        dout.writeObject(cashback);
        dout.writeObject(error);
    }

    public static class Builder {
        private final Element element;

        private Builder(Element element) {
            this.element = element;
        }

        /**
         * Each call creates a new Transaction from the stored element, so build may be repeated.
         */
        public Transaction build() {
            Transaction trx = new Transaction();
            // check for error
            NodeList errorList = element.getElementsByTagName("error");
            // The error is parsed before the transaction branch because the pending decision below
            // calls hasError.
            if (errorList.getLength() > 0) {
                trx.error = Error.newBuilder().parseElement((Element) errorList.item(0));
            }
            NodeList list = element.getElementsByTagName("transaction");
            // Only the first transaction element found is read; any further ones are ignored.
            if (list.getLength() > 0) {
                trx.isPending = false;
                NodeList childNodes = ((Element) list.item(0)).getChildNodes();
                // Iterates direct children only. A repeated child name overwrites the earlier
                // field.
                for (int j = 0; j < childNodes.getLength(); j++) {
                    Node node = childNodes.item(j);
                    String title = "";
                    // getAttributes returns null for non-element nodes such as text, hence the
                    // null check before looking up title.
                    NamedNodeMap attributes = node.getAttributes();
                    if (attributes != null && attributes.getNamedItem("title") != null) {
                        title = attributes.getNamedItem("title").getNodeValue();
                    }
                    String value = node.getTextContent();
                    // Names match exactly and case-sensitively, so amount does not catch
                    // amountWithdrawal or amountTopup. Text nodes named #text and unknown names
                    // match no case and are ignored.
                    switch (node.getNodeName()) {
                        case "code": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.transactionCode = field;
                            break;
                        }
                        case "date": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.date = field;
                            break;
                        }
                        case "service": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.service = field;
                            break;
                        }
                        case "amountWithdrawal": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.amountWithdrawal = field;
                            break;
                        }
                        case "amountTopup": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.amountTopup = field;
                            break;
                        }
                        case "amount": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.amount = field;
                            break;
                        }
                        case "msisdnRecipient": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.msisdnRecipient = field;
                            break;
                        }
                        case "payType": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.payType = field;
                            break;
                        }
                        case "message": {
                            trx.message = value;
                            break;
                        }
                        case "msisdn": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.msisdn = field;
                            break;
                        }
                        case "cashback": {
                            TransactionField field = new TransactionField();
                            field.value = value;
                            field.title = title;
                            trx.cashback = field;
                            break;
                        }
                    }
                }
            } else {
                // Example: a response with no transaction and no error gives isPending true. A
                // response with no transaction plus an error whose hasCode is true gives false.
                trx.isPending = !trx.hasError();
            }
            return trx;
        }
    }
}
