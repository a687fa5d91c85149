package app.config;

import java.text.SimpleDateFormat;

/**
 * Configurações gerais do app.
 */
public class AppConfig {
    public static String configValue;

    static {
        new SimpleDateFormat("dd/MM/yyyy");
        new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    }

    public static String locale = "PT";
    public static float timeoutSeconds = 20;
    /**
     * Held as a String, so callers must parse it before numeric use.
     */
    public static String retryCount = "8";
}
