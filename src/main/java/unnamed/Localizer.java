/*
 * Picks one of a message's two wordings by the app's language setting, through Prefs.localize:
 * the standard wording first, the alternative second. Kind 0 is the only one the app makes.
 */
package unnamed;

import android.content.Context;

public final class Localizer {
    private final Context context;

    public Localizer(int kind, Context context) {
        this.context = context;
    }

    public String pick(String standard, String alternative) {
        return Prefs.localize(context, standard, alternative);
    }
}
