package app.codes;

/**
 * One parsed feature-access entry: the service code's key, its status byte and its on/off flag.
 */
final class ServiceCodeEntry {
    private final byte accessKey;
    private final byte status;
    private final boolean enabled;

    ServiceCodeEntry(byte accessKey, byte status, boolean enabled) {
        this.accessKey = accessKey;
        this.status = status;
        this.enabled = enabled;
    }

    boolean isActive() {
        return enabled;
    }
}
