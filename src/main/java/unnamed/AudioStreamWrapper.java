/* Wraps the audio stream that the shrunk camera code records from. */
package unnamed;

public final class AudioStreamWrapper {
    public final AudioStreamCore stream;

    public AudioStreamWrapper(AudioStreamCore stream) {
        this.stream = stream;
    }
}
