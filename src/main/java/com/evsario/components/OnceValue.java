package com.evsario.components;

/**
 * Wrapper that allows event-style values to be consumed once and ignored afterwards.
 */
public class OnceValue {
    private final Object value;
    private boolean consumed;

    public OnceValue(Object value) {
        this.value = value;
    }

    /**
     * First call returns the value; every later call returns null, so a null result is ambiguous.
     */
    public final Object take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }

    public final Object peek() {
        return value;
    }
}
