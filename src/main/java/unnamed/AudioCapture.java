/*
 * An audio source feeding a buffer source. state is a shrunk enum (ordinal + 1):
 * 1 configured, 2 started, 3 released.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioCapture {
    public int state = 1;
    public ObservableSource bufferSource;
    public final Silent silentStream = new Silent();
    public final AudioStream audioStream;
    public double amplitude;
    public boolean sending;

    public AudioCapture(AudioStream audioStream) {
        this.audioStream = audioStream;
    }

    public void setBufferSource(ObservableSource source) {
        bufferSource = source;
    }

    public void stopSending() {
        sending = false;
    }

    public void setState(int state) {
        this.state = state;
    }

    /* The stream of silence used while the microphone is muted. */
    public static final class Silent {
        public final AtomicBoolean closed = new AtomicBoolean();
    }
}
