/*
 * Orders files newest first by last-modified time. The shrinker's comparator class takes a kind
 * number; the app only uses kind 14, the route files' order in RouteService.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class ByLastModified implements Comparator<File> {
    public ByLastModified(int kind) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
