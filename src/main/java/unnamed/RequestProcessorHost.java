/* Holds a request processor and whether it is enabled. */
package unnamed;

public final class RequestProcessorHost {
    public final Processor processor;
    public volatile boolean enabled;

    public RequestProcessorHost(Processor processor) {
        this.processor = processor;
    }

    public interface Processor {
        void submit(RequestOptions options);
    }
}
