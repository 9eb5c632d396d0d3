/* Links an audio source to its VideoRecorder and the consumer of its errors. */
package unnamed;

public class RecorderLink {
    public final VideoRecorder recorder;
    public final IndexedConsumer errorConsumer;

    public RecorderLink(VideoRecorder recorder, IndexedConsumer errorConsumer) {
        this.recorder = recorder;
        this.errorConsumer = errorConsumer;
    }
}
