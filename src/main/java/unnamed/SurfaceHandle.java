/* A camera surface shared by use counts; terminationFuture completes once it is closed and unused. */
package unnamed;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class SurfaceHandle {
    /**
     * Both counters are shared by every handle; each constructor raises both by one and logs the
     * new values as used_surfaces and total_surfaces.
     */
    public static final AtomicInteger activeCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();
    public boolean closed;
    public int useCount;

    public SurfaceHandle() {
        // The counters are raised before logging, so the first handle ever created logs
        // total_surfaces=1, used_surfaces=1.
        logCounts(activeCount.incrementAndGet(), totalCount.incrementAndGet(), "Surface created");
    }

    public void logCounts(int active, int total, String message) {
        // The handle's own toString ends each line, so log entries from different handles can be
        // told apart.
        Log.d("DeferrableSurface", message + " [total_surfaces=" + total + ", used_surfaces=" + active + "] " + this);
    }
}
