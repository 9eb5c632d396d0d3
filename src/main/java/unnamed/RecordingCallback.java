/* Receiver of an audio source's events in the shrunk camera code. */
package unnamed;

public interface RecordingCallback {
}
