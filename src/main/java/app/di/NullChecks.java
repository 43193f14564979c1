/*
 * Static null guards that return their argument unchanged when it is non-null. check and
 * checkNotNull only delegate to requireNonNull, which throws a NullPointerException with no
 * message.
 */
package app.di;

/**
 * Null guards for the hand-written providers.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T requireNonNull(T instance) {
        if (instance == null) {
            throw new NullPointerException();
        }
        return instance;
    }

    public static <T> T check(T instance) {
        return requireNonNull(instance);
    }

    public static <T> T checkNotNull(T instance) {
        return requireNonNull(instance);
    }

    public static <T> T checkNotNullFromProvides(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
