/* Runs its callback on the view's first draw, then removes itself (after the draw pass). */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    private final View view;
    private Runnable callback;

    public FirstDrawListener(View view, DrawCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onDraw() {
        if (callback == null) {
            return;
        }
        callback.run();
        callback = null;
        view.post(() -> view.getViewTreeObserver().removeOnDrawListener(this));
    }
}
