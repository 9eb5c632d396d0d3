/*
 * The step store under the name AppHelpers uses, plus the coroutine-context key of the
 * dispatcher (continuation interceptor).
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;

public final class AppRegistry extends StepStore {
    public static final ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;

    private AppRegistry() {
    }
}
