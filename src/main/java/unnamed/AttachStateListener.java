package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public AttachStateListener(WindowTokenRegistry registry, Activity activity) {
        this.kind = 1;
        this.owner = registry;
        this.extra = new WeakReference<>(activity);
    }

    private final void ignoreAttach(View view) {
    }

    private final void ignoreDetach(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        IBinder token = null;
        switch (kind) {
            case 0:
                FragmentStateKeeper stateKeeper = (FragmentStateKeeper) owner;
                FragmentItem fragment = stateKeeper.fragment;
                stateKeeper.moveToExpectedState();
                EffectsController.obtain((ViewGroup) fragment.rootView.getParent(), ((ContainerHost) extra).controllerFactory).completeAll();
                return;
            case 1:
                view.removeOnAttachStateChangeListener(this);
                Activity activity = (Activity) ((WeakReference) extra).get();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                if (attributes != null) {
                    token = attributes.token;
                }
                if (token == null) {
                    return;
                }
                ((WindowTokenRegistry) owner).register(token, activity);
                return;
            default:
                View targetView = (View) owner;
                DrawCallback drawCallback = new DrawCallback(15, this);
                FirstDrawListener drawListener = new FirstDrawListener(targetView, drawCallback);
                targetView.getViewTreeObserver().addOnDrawListener(drawListener);
                targetView.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Nothing to do when the view detaches.
    }

    public AttachStateListener(ContainerHost host, FragmentStateKeeper stateKeeper) {
        this.kind = 0;
        this.extra = host;
        this.owner = stateKeeper;
    }

    public AttachStateListener(FrameLayout frameLayout, io.flutter.plugin.platform.a platformView) {
        this.kind = 2;
        this.owner = frameLayout;
        this.extra = platformView;
    }
}
