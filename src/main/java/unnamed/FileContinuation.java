/*
 * Holds resume state for the suspending SleepUtil.awaitFileOperation: invokeSuspend stores the
 * result, flags label and calls that method again with this object.
 */
package unnamed;

import java.io.File;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@link SleepUtil#awaitFileOperation}.
 */
public final class FileContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public File data;

    public FileContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        // Setting the sign bit marks the call as a resume, in the usual Kotlin continuation
        // pattern.
        this.label |= Integer.MIN_VALUE;
        return SleepUtil.awaitFileOperation(null, null, this);
    }
}
