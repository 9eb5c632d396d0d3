/*
 * A MediaCodec video encoder of the shrunk camera code. state is the state as ordinal + 1:
 * 1 configured, 2 started, 3 paused, 4 stopping, 5 pending start, 6 pending start paused,
 * 7 pending release, 8 error, 9 released.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

public final class VideoEncoder {
    public final String tag;
    public final MediaCodec mediaCodec;
    public final MediaFormat format;
    public final Object input;
    public int state = 1;
    public boolean inputEnded;
    public boolean stopInsteadOfFlush;
    public boolean codecReset;

    public VideoEncoder(String tag, MediaCodec mediaCodec, MediaFormat format, Object input) {
        this.tag = tag;
        this.mediaCodec = mediaCodec;
        this.format = format;
        this.input = input;
    }

    public void setState(int state) {
        this.state = state;
    }

    // Brings a stopped codec back to configured.
    public void reset() {
        mediaCodec.reset();
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void start() {
        mediaCodec.start();
        setState(2);
    }

    public void pause() {
        setState(3);
    }

    public void releaseInternal() {
        mediaCodec.release();
        setState(9);
    }
}
