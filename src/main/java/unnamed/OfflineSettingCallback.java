/* Told when an offline setting change fails. */
package unnamed;

public interface OfflineSettingCallback {
    void onError(String error);
}
