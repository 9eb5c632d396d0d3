/*
 * The shrunk string-building helper of a reminder text: a number between two strings.
 */
package unnamed;

public final class Text {
    private Text() {
    }

    public static String withNumber(int number, String before, String after) {
        return before + number + after;
    }
}
