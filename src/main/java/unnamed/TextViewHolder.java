/* Holds the TextView whose typeface is loaded asynchronously. */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
