/* The pre-capture step of the shrunk camera code that shows the screen flash. */
package unnamed;

public final class ScreenFlashTask {
    public final ScreenFlashUi screenFlash;

    public ScreenFlashTask(ScreenFlashUi screenFlash) {
        this.screenFlash = screenFlash;
    }
}
