/* Told by a video encoder when it is ready and when it fails. */
package unnamed;

public interface EncoderListener {
    void onReady();

    void onError(EncoderError error);
}
