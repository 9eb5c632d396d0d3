/*
 * Refreshes every placed instance of the steps widget: for each id it builds views with
 * AppHelpers.buildStepsRemoteViews and pushes them through AppWidgetManager.
 */
package ng.com.lionedge.olowo_walk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import unnamed.AppHelpers;

public final class StepsWidget extends AppWidgetProvider {

    public static final int defaultSteps = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            RemoteViews views = AppHelpers.buildStepsRemoteViews(context);
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }
}
