/*
 * Fills two arrays at class load with the strings "1" to "176" and "1" to "150".
 */
package app.numbers;

/** Mantém listas de números de 1 a 176 e 1 a 150. */
public class NumberLists {
    public static String[] numberStrings176;
    public static String[] numberStrings150;

    static {
        numberStrings176 = new String[176];
        // Index i holds i + 1, e.g. index 175 is "176".
        for (int i = 0; i < 176; i++)
            numberStrings176[i] = Integer.toString(i + 1);

        numberStrings150 = new String[150];
        for (int i = 0; i < 150; i++)
            numberStrings150[i] = Integer.toString(i + 1);
    }
}
