package com.evsario.components;

/**
 * Wrapper that allows event-style values to be consumed once and ignored afterwards.
 */
public class OnceValue<T> {
    private final T value;
    private boolean consumed;

    public OnceValue(T value) {
        this.value = value;
    }

    /**
     * First call returns the value; every later call returns null, so a null result is ambiguous.
     */
    public final T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }

    public final T peek() {
        return value;
    }
}
