/* Receives the payloads of an entry. */
package unnamed;

public interface EntryTarget {
    void deliver(Payload payload);
}
