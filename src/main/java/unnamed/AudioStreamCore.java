/*
 * An audio stream over an AudioRecord in the shrunk camera code: its started and released flags,
 * its callback and executor, and the recording callback that reports the client being silenced.
 */
package unnamed;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioStreamCore {
    public final AudioRecord audioRecord;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public final AtomicBoolean silenced = new AtomicBoolean();
    public StreamCallback callback;
    public StreamExecutor callbackExecutor;
    public StreamRecordingCallback recordingCallback;

    public AudioStreamCore(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    public void checkOpen() {
        CommonUtils.checkState("AudioStream has been released.", !released.get());
    }
}
