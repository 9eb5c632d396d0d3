/*
 * Stand-in for Flutter's FlutterFragmentActivity (with AndroidX's fragment controller mFragments and
 * registerForActivityResult): onCreate adds the Flutter fragment under "flutter_fragment", whose engine
 * is handed to configureFlutterEngine; activity results reach the launcher's callback.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentHostCallback;
import androidx.health.connect.client.permission.HealthDataRequestPermissionsActivityContract;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;
import java.util.ArrayList;
import java.util.List;

public abstract class FlutterFragmentActivity extends Activity {
    public final FragmentController mFragments = new FragmentController();
    public FlutterFragment flutterFragment;
    private final List<ActivityResultLauncher> launchers = new ArrayList<>();

    /* AndroidX's FragmentController: mHost is the host. */
    public static final class FragmentController {
        public final Object mHost = new FragmentHostCallback();
    }

    public void configureFlutterEngine(FlutterEngine engine) {
        GeneratedPluginRegister.registerGeneratedPlugins(engine);
    }

    /**
     * AndroidX accepts any contract and picks request codes through its registry; here only the
     * Health Connect contract is taken, and a launcher's request code is its index in registration
     * order.
     */
    public final ActivityResultLauncher registerForActivityResult(HealthDataRequestPermissionsActivityContract contract, ActivityResultCallback callback) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterFragment = new FlutterFragment();
        ((FragmentHostCallback) mFragments.mHost).mFragmentManager.add("flutter_fragment", flutterFragment);
        flutterFragment.attach(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < launchers.size()) launchers.get(requestCode).deliver(resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }
}
