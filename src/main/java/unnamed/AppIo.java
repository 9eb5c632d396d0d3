/*
 * The today-widget refresh under the name AppHelpers uses; it is TodayWidgetUpdater.update.
 */
package unnamed;

import android.content.Context;

public final class AppIo {
    private AppIo() {
    }

    public static void updateTodayWidgets(Context context) {
        TodayWidgetUpdater.update(context);
    }
}
