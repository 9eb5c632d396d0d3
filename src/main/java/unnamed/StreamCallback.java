/* Told by an audio stream when the system silences or unsilences its recording. */
package unnamed;

public interface StreamCallback {
    void onSilenceStateChanged(boolean silenced);
}
