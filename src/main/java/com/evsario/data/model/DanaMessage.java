/*
 * Holds one chat entry: an int type, a message text and a ChatForm.
 */
package com.evsario.data.model;

import chat.ChatForm;

public class DanaMessage {
    /**
     * These constants, 1 to 6, are the values intended for the type field.
     */
    public static final int TYPE_MESSAGE_IN = 1;
    public static final int TYPE_MESSAGE_OUT = 2;
    public static final int TYPE_FORM_ONLINE_CONSULTANT = 3;
    public static final int TYPE_NOTIFICATION = 4;
    public static final int TYPE_USER_RATE = 5;
    public static final int TYPE_SPACE = 6;

    private int type;
    private String message;
    private ChatForm form;

    @Override
    public String toString() {
        // The form field is left out of this text, so two entries differing only in form print the
        // same.
        return "DanaMessage{" + "type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
