/*
 * Sets whether a window's content is laid out inside the system bars (API 30 and up), the same choice
 * the older path makes with the layout-stable/hide-navigation/fullscreen flags.
 */
package unnamed;

import android.view.Window;

public final class WindowInsetsApi {
    private WindowInsetsApi() {
    }

    public static void apply30(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static void apply35(Window window, boolean decorFitsSystemWindows) {
        apply30(window, decorFitsSystemWindows);
    }
}
