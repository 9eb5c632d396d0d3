/* A shrunk runnable lambda; kind 1 sets a loaded typeface on the held TextView if it is still there. */
package unnamed;

import android.graphics.Typeface;

import java.lang.ref.Reference;

public final class TypefaceApplier implements Runnable {
    private final Reference reference;
    private final int kind;
    private final Typeface typeface;

    public TypefaceApplier(Reference reference, int kind, Typeface typeface) {
        this.reference = reference;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        TextViewHolder target = (TextViewHolder) reference.get();
        if (kind == 1 && target != null) {
            target.textView.setTypeface(typeface);
        }
    }
}
