/* Told when an action on an offline region fails. */
package unnamed;

public interface RegionActionCallback {
    void onError(String error);
}
