/*
 * Static guard helpers for dependency wiring that throw on a null argument and otherwise return or
 * accept the value unchanged.
 */
package app.di.internal;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws IllegalStateException rather than NullPointerException; the message is checkType's
     * canonical name followed by " must be set".
     */
    public static void checkSet(Object module, Class<?> checkType) {
        if (module == null) {
            throw new IllegalStateException(checkType.getCanonicalName() + " must be set");
        }
    }

    /**
     * Throws NullPointerException with no message.
     */
    public static <T> T requireInstance(T instance) {
        if (instance == null) {
            throw new NullPointerException();
        }
        return instance;
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static <T> T checkProvidesNonNull(T object) {
        if (object == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return object;
    }
}
