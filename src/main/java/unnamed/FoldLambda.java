/* Context fold steps; 2: whether any element is a CopyableThreadContextElement. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class FoldLambda implements Function2<Object, CoroutineContext.Element, Object> {
    private final int id;

    public FoldLambda(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object acc, CoroutineContext.Element element) {
        // Only step 2 is implemented; any other id throws.
        if (id != 2) throw new IllegalArgumentException("fold " + id);
        // Once acc is true it stays true, so folding over [A, a CopyableThreadContextElement, B]
        // from false gives true.
        return (Boolean) acc || element instanceof CopyableThreadContextElement;
    }
}
