package app.config;

/**
 * Configurações gerais do app.
 */
public class AppConfig {
    public static String configValue;
    // upper-case MD5 of the device's ANDROID_ID, set by MainActivity
    public static String deviceIdHash;

    public static String locale = "PT";
    // message text size in sp, changed by the zoom buttons
    public static float TEXT_SIZE = 20;
    /**
     * Held as a String, so callers must parse it before numeric use.
     */
    public static String notificationHour = "8";

    /** @return The hour of the day (24 h) from which the daily job may pick a new message. */
    public static String getNotificationHour() {
        return notificationHour;
    }
}
