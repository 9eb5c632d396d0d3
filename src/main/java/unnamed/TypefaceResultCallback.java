package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TypefaceResultCallback {
    public final int weight;
    public final int style;
    public final Object holder;

    public TypefaceResultCallback(int weight, int flags) {
        this.holder = null;
        this.weight = weight;
        int masked = flags & 7;
        this.style = masked == 0 ? 8 : masked;
    }

    public TypefaceResultCallback() {
        this.holder = new TypefaceResultCallback[256];
        this.weight = 0;
        this.style = 0;
    }

    public TypefaceResultCallback(TextViewHolder target, int weight, int style) {
        this.holder = new WeakReference<>(target);
        this.weight = weight;
        this.style = style;
    }

    public void scheduleOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new IndexedCallback(2, this));
    }

    public void deliverTypeface(Typeface typeface) {
        Reference reference = (WeakReference) this.holder;
        TextViewHolder target = (TextViewHolder) reference.get();
        if (target == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int weight = this.weight;
            if (weight != -1) {
                typeface = Typeface.create(typeface, weight, (this.style & 2) != 0);
            }
        }
        TypefaceApplier applier = new TypefaceApplier(reference, 1, typeface);
        target.textView.post(applier);
    }
}
