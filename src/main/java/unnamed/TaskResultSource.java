/* The producer side of a one-shot task result; it is its own task (task == this). */
package unnamed;

public final class TaskResultSource {
    public final TaskResultSource task = this;
    public volatile Object result;
    public volatile Exception failure;

    public void setResult(Object value) {
        result = value;
    }

    public void setFailure(Exception e) {
        failure = e;
    }
}
