/* Registers and unregisters an AudioRecord's recording callback (API 29+). */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;

import java.util.concurrent.Executor;

/**
 * Forwards an AudioManager.AudioRecordingCallback's registration and removal straight to the given
 * AudioRecord, keeping no state of its own.
 */
public final class RecordingCallbackCompat {
    private RecordingCallbackCompat() {
    }

    public static void register(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    /**
     * Removal needs the same callback object that was passed to register.
     */
    public static void unregister(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
