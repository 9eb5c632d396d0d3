/* A list whose elements are converted when read; it holds no nulls, so it is added in one call. */
package unnamed;

import java.util.List;

public interface LazyElementList extends List {
}
