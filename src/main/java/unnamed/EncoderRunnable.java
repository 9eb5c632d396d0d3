/* Posts an encoder event to its listener; type 1 tells it the encoder is ready. */
package unnamed;

public final class EncoderRunnable implements Runnable {
    private final EncoderListener listener;
    private final int type;

    public EncoderRunnable(EncoderListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) listener.onReady();
    }
}
