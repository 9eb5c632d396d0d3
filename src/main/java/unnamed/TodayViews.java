/*
 * Builds the today widget's views: today's steps against the goal, and a details line with the
 * active minutes, the water drunk (when water reminders are on) and the values the app last sent
 * with setWidgetData. Tapping it opens MainActivity.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ng.com.lionedge.olowo_walk.MainActivity;
import ng.com.lionedge.olowo_walk.R;

public final class TodayViews {
    private TodayViews() {
    }

    public static RemoteViews buildTodayRemoteViews(Context context) {
        SharedPreferences sp = StepStore.prefs(context);
        // This uses the integer format of the default locale, so grouping follows the device; for
        // example, 8000 shows as 8,000 in US English.
        NumberFormat nf = NumberFormat.getIntegerInstance();
        List<String> details = new ArrayList<>();
        // The active-minutes entry is always first in the details line, before water and app data.
        details.add(StepStore.getActiveToday(context) + " " + StepStore.localize(context, "active min", "active minutes"));
        if (sp.getBoolean("water_on", false)) {
            // Water logged on another day counts as 0 because water_day must equal today's
            // yyyy-MM-dd key. The figure therefore starts over each day without any write.
            int ml = StepStore.todayKey().equals(sp.getString("water_day", null)) ? sp.getInt("water_ml", 0) : 0;
            // The goal defaults to 2500 ml; for example, 1200 ml logged today shows as 1,200 /
            // 2,500 ml.
            details.add("\uD83D\uDCA7 " + nf.format(ml) + " / " + nf.format(sp.getInt("water_goal", 2500)) + " ml");
        }
        try {
            // Missing data parses as an empty object. Malformed JSON throws, which drops only the
            // app values and keeps the entries already added.
            JSONObject data = new JSONObject(sp.getString("widget_data", "{}"));
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each app value is shown as "key: value", in JSONObject's key iteration order.
                details.add(key + ": " + data.get(key));
            }
        } catch (Exception ignored) {
            // no data sent yet
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.today_widget);
        // todaySteps already takes the higher of the phone and watch counts; for example, 5234
        // steps with no goal set show as 5,234 / 8,000 steps.
        views.setTextViewText(R.id.today_steps, nf.format(StepStore.todaySteps(context)) + " / "
                + nf.format(StepStore.dailyGoal(context)) + " " + StepStore.localize(context, "steps", "steps"));
        // With water off and no app data, only the active-minutes entry appears and no separator
        // is shown.
        views.setTextViewText(R.id.today_details, String.join(" \u00b7 ", details));
        // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking another
        // copy.
        Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The fixed request code 4301 with FLAG_UPDATE_CURRENT keeps one pending intent that each
        // build refreshes. FLAG_IMMUTABLE stops the receiver from changing the intent.
        views.setOnClickPendingIntent(R.id.today_root, PendingIntent.getActivity(context, 4301, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }
}
