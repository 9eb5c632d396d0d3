/* Stand-in for Flutter's platform-view holder: run() is the view's frame-available action (redraws it). */
package io.flutter.plugin.platform;

import android.view.View;

public class a implements Runnable {
    public final View view;

    public a(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
