/* Stand-in for Flutter's FlutterFragment: its delegate e0 makes the engine (g: the engine came from the host) and lets the host configure it. */
package unnamed;

public final class m30 {
    public final Delegate e0 = new Delegate();

    public static final class Delegate {
        public y20 engine;
        public boolean g;
    }

    void attach(n30 host) {
        e0.engine = new y20();
        host.g(e0.engine);
    }
}
