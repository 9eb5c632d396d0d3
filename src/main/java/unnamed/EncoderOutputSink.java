/* The output side of a video encoder. */
package unnamed;

public final class EncoderOutputSink {
    public final VideoEncoder encoder;

    public EncoderOutputSink(VideoEncoder encoder) {
        this.encoder = encoder;
    }
}
