/*
 * SleepService's snore listener (the shrinker's runnable kind 8), run on its own thread. It reads
 * the microphone as 16 kHz mono 16-bit PCM in 100 ms blocks into a 10 s ring buffer. A block whose
 * loudness (RMS) rises above the threshold is an onset; onsets in a steady rhythm
 * (SleepService.isSteadyIntervals) count as a snore, and the ring is saved as a clip at most once
 * every ten minutes and ten times a night. It stops when tracking ends or the thread is interrupted.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import ng.com.lionedge.olowo_walk.SleepService;

public final class SnoreLoop implements Runnable {
    private static final double LOUD = 1500.0;
    private final SleepService service;

    public SnoreLoop(int kind, SleepService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AudioRecord record;
        try {
            int size = Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 6400);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (Throwable e) {
            return;
        }
        short[] ring = new short[160000];
        short[] block = new short[1600];
        int position = 0;
        boolean loud = false;
        long lastClip = 0L;
        int clips = 0;
        SnoreOnsetHistory onsets = new SnoreOnsetHistory();
        try {
            while (SleepService.tracking && !Thread.currentThread().isInterrupted()) {
                int read = record.read(block, 0, block.length);
                if (read <= 0) {
                    break;
                }
                double sum = 0.0;
                for (int i = 0; i < read; i++) {
                    sum += (double) block[i] * block[i];
                    ring[position] = block[i];
                    position = (position + 1) % ring.length;
                }
                double rms = Math.sqrt(sum / read);
                if (!loud && rms > LOUD) {
                    loud = true;
                    long now = System.currentTimeMillis();
                    onsets.add(now);
                    if (SleepService.isSteadyIntervals(onsets)) {
                        service.countSnore();
                        if (clips < 10 && now - lastClip >= 600000L) {
                            lastClip = now;
                            clips++;
                            service.saveClip(ring.clone(), position, now);
                        }
                    }
                } else if (loud && rms < LOUD / 2) {
                    // Half the threshold ends the sound, so one snore gives one onset.
                    loud = false;
                }
            }
        } finally {
            record.release();
        }
    }
}
