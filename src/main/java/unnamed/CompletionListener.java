/*
 * Releases the clip player of playClip once the clip has played to its end.
 */
package unnamed;

import android.media.MediaPlayer;

import ng.com.lionedge.olowo_walk.MainActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final MainActivity activity;

    public CompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.stopPlayback();
    }
}
