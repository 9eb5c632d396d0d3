/*
 * Stand-in for Flutter's FlutterFragmentActivity (with AndroidX's fragment controller A and
 * registerForActivityResult as o): onCreate adds the Flutter fragment F under "flutter_fragment",
 * whose engine is handed to g (configureFlutterEngine); activity results reach the launcher's callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public abstract class n30 extends Activity {
    public final Controller A = new Controller();
    public m30 F;
    private final List<g2> launchers = new ArrayList<>();

    /* AndroidX's FragmentController: j is the host. */
    public static final class Controller {
        public final Object j = new b60();
    }

    public void g(y20 engine) {
        xo0.y(engine);
    }

    public final g2 o(pc0 contract, g2.Callback callback) {
        g2 launcher = new g2(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        F = new m30();
        ((b60) A.j).q.add("flutter_fragment", F);
        F.attach(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < launchers.size()) launchers.get(requestCode).deliver(resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }
}
