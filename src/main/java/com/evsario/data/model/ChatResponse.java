/*
 * Holds a chat reply made of a cuid string and a nested Rsp with type, text and an animation int.
 * Both classes expose only toString for logging.
 */
package com.evsario.data.model;

public class ChatResponse {
    private String cuid;
    private Rsp rsp;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while rsp is printed through its own
        // toString, or as null.
        return "ChatResponse{" + "cuid='" + cuid + '\'' +
                ", rsp=" + rsp +
                '}';
    }

    public static class Rsp {
        private String type;
        private String text;
        private int animation;

        @Override
        public String toString() {
            return "Rsp{" + "type='" + type + '\'' +
                    ", text='" + text + '\'' +
                    ", animation=" + animation +
                    '}';
        }
    }
}
