/*
 * Turns message text into display form by trimming it; a null argument throws
 * NullPointerException.
 */
package app.text;

/** Prepara o texto de uma mensagem para exibição. */
public class TextFormatter {

    /**
     * @return The text ready to show, without leading or trailing blanks.
     */
    public static String format(String text) {
        return text.trim();
    }
}
