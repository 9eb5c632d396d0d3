/*
 * Keeps the today widget current: setData stores the values the app sends (as JSON under
 * "widget_data") and update pushes fresh TodayViews to every placed TodayWidget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import ng.com.lionedge.olowo_walk.TodayWidget;

public final class TodayWidgetUpdater {
    private TodayWidgetUpdater() {
    }

    public static void setData(Context context, Map data) {
        StepStore.prefs(context).edit().putString("widget_data", new JSONObject(data).toString()).apply();
        update(context);
    }

    public static void update(Context context) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        int[] ids = mgr.getAppWidgetIds(new ComponentName(context, TodayWidget.class));
        if (ids.length == 0) return;
        mgr.updateAppWidget(ids, TodayViews.buildTodayRemoteViews(context));
    }
}
