/*
 * Carries a list of Request entries together with an optional error, which is null by default; the
 * list starts empty, and toString prints both fields.
 */
package com.evsario.data.model;

import java.util.ArrayList;
import java.util.List;

public class RequestStatuses{
    public com.evsario.data.ussdmenu.Error error = null;
    public List<Request> requests = new ArrayList<Request>();
    @Override
    public String toString() {
        return "RequestStatuses{" +
                "error=" + error +
                ", requests=" + requests +
                '}';
    }

    public static class Builder {
        private final RequestStatuses requestStatuses;
        /**
         * The constructor is private, so a Builder can only be created from within
         * RequestStatuses; it just wraps a fresh empty instance.
         */
        private Builder() { requestStatuses = new RequestStatuses();}
    }
}
