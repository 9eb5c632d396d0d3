/* Base of a hand-written suspend function's state object: kotlin-stdlib's ContinuationImpl, which calls invokeSuspend on resume. */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
