/* Told when the screen flash has been applied. */
package unnamed;

public interface FlashDoneListener {
    void onCompleted();
}
