/* Stand-in for Flutter's FlutterFragment: its delegate makes the engine (isFlutterEngineFromHost: the engine came from the host) and lets the host configure it. */
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

public final class FlutterFragment {
    public final FlutterActivityAndFragmentDelegate delegate = new FlutterActivityAndFragmentDelegate();

    public static final class FlutterActivityAndFragmentDelegate {
        public FlutterEngine flutterEngine;
        public boolean isFlutterEngineFromHost;
    }

    void attach(FlutterFragmentActivity host) {
        delegate.flutterEngine = new FlutterEngine();
        host.configureFlutterEngine(delegate.flutterEngine);
    }
}
