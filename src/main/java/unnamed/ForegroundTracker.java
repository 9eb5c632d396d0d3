/* Told when the app comes to the foreground. */
package unnamed;

public interface ForegroundTracker {
    void onAppForegrounded(ForegroundEvent event);
}
