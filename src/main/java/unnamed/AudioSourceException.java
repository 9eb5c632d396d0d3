/* A failure of the audio source. */
package unnamed;

public class AudioSourceException extends Exception {
}
