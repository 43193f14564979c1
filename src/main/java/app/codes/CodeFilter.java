package app.codes;

/**
 * Filter for service codes on the level of features access.
 */
public interface CodeFilter {

    /**
     * Determine if service code is allowed to use.
     *
     * @param serviceCode service code from enum.
     * @return true if allowed.
     */
    boolean isAllowed(final ServiceCode serviceCode);

    /**
     * Takes no arguments; what is cleared is left to each implementation.
     */
    void clear();
}
