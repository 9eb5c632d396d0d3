/* A video recorder: its current input surface request, timebase, audio amplitude and audio error. */
package unnamed;

import android.view.Surface;

public class VideoRecorder {
    public final Surface encoderSurface;
    public InputSurfaceRequest surfaceRequest;
    public ClockSource timebase;
    public boolean sourceFlag;
    public double audioAmplitude;
    public Throwable audioError;

    public VideoRecorder(Surface encoderSurface) {
        this.encoderSurface = encoderSurface;
    }

    // Hands the encoder's input surface to the request; it is released once the request gives it back.
    public void setupSurface(InputSurfaceRequest request, ClockSource timebase, boolean retry) {
        request.provideSurface(encoderSurface, Runnable::run, result -> encoderSurface.release());
    }
}
