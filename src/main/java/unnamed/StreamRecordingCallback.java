/*
 * Watches the recording configurations for the stream's own session and passes a change of its
 * silenced state to the stream's callback on the stream's executor.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

public final class StreamRecordingCallback extends AudioManager.AudioRecordingCallback {
    private final AudioStreamCore stream;

    public StreamRecordingCallback(AudioStreamCore stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() != stream.audioRecord.getAudioSessionId()) continue;
            boolean silenced = config.isClientSilenced();
            StreamCallback callback = stream.callback;
            if (stream.silenced.getAndSet(silenced) != silenced && callback != null) {
                stream.callbackExecutor.execute(() -> callback.onSilenceStateChanged(silenced));
            }
        }
    }
}
