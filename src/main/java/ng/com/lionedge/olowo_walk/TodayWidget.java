/*
 * Refreshes every placed instance of the today widget: for each id it builds views with
 * TodayViews.buildTodayRemoteViews and pushes them through AppWidgetManager.
 */
package ng.com.lionedge.olowo_walk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import unnamed.TodayViews;

public final class TodayWidget extends AppWidgetProvider {

    public static final int defaultSteps = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            RemoteViews views = TodayViews.buildTodayRemoteViews(context);
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }
}
