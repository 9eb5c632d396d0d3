/* Told when an offline database operation fails. */
package unnamed;

public interface OfflineDatabaseCallback {
    void onError(String error);
}
