/* A task on an AudioStream; kind 3 releases its AudioRecord. */
package unnamed;

public final class AudioStreamTask implements Runnable {
    private final AudioStream stream;
    private final int kind;

    public AudioStreamTask(AudioStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && stream.record != null) {
            stream.record.release();
        }
    }
}
