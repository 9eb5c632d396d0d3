/*
 * An audio source of the shrunk camera code. state holds the source's state as ordinal + 1
 * (1 configured, 2 started, 3 released); the callback may be set only while it is configured.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AudioRecordSource {
    public int state = 1;
    public Executor callbackExecutor;
    public RecordingCallback callback;
}
