/* An entry with an id and the target that receives its payloads. */
package unnamed;

public interface IdentifiedEntry {
    String getId();

    EntryTarget getTarget();
}
