/* An audio recording stream: its AudioRecord, the executor that runs its tasks and a released flag. */
package unnamed;

import android.media.AudioRecord;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioStream {
    public final AtomicBoolean released = new AtomicBoolean();
    public final AudioRecord record;
    public final Executor executor;

    public AudioStream(AudioRecord record, Executor executor) {
        this.record = record;
        this.executor = executor;
    }
}
