package it.talvalix.inceval.taxfw.services.tables;

/**
 * Utility to log information.
 * Logging can be activated setting LOG_ENABLED system property.
 */
public final class DebugLog {

    /** property that must be set to activate logging */
    private static final String PROPERTY_LOG_ENABLED = "LOG_ENABLED";

    /** flag to enable or disable log output */
    private static boolean enabled = false;

    static {
        // The property is read once, when the class is loaded, so setting it afterwards has no
        // effect.
        String isEnabledProperty = System.getProperty(PROPERTY_LOG_ENABLED);
        if (isEnabledProperty != null && !isEnabledProperty.isEmpty()) {
            // Only a case-insensitive "true" turns output on; any other non-empty value leaves
            // logging off.
            enabled = Boolean.parseBoolean(isEnabledProperty);
        }
    }

    /**
     * Logs given message.
     * @param message the message
     */
    public static void log(String message) {
        if (enabled) {
            System.out.println("[] - " + message);
        }
    }
}
