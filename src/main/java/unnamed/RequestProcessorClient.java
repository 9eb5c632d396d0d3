/* A client side holder of a request processor and whether it is enabled. */
package unnamed;

public final class RequestProcessorClient {
    public final RequestProcessorHost.Processor processor;
    public volatile boolean enabled;

    public RequestProcessorClient(RequestProcessorHost.Processor processor) {
        this.processor = processor;
    }
}
