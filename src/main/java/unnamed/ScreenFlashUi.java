/* Lights the screen as a flash and tells the listener when it is lit. */
package unnamed;

public interface ScreenFlashUi {
    void apply(FlashDoneListener listener);
}
