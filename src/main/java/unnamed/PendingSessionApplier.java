package unnamed;

public final class PendingSessionApplier implements Runnable {
    public final VideoRecorder recorder;
    public final InputSurfaceRequest request;
    public final ClockSource timebase;
    public final boolean sourceFlag;

    public PendingSessionApplier(VideoRecorder recorder, InputSurfaceRequest request, ClockSource timebase, boolean sourceFlag) {
        this.recorder = recorder;
        this.request = request;
        this.timebase = timebase;
        this.sourceFlag = sourceFlag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoRecorder recorder = this.recorder;
        InputSurfaceRequest current = recorder.surfaceRequest;
        if (current != null && !current.isServiced()) {
            recorder.surfaceRequest.cancel();
        }
        recorder.sourceFlag = this.sourceFlag;
        InputSurfaceRequest request = this.request;
        recorder.surfaceRequest = request;
        recorder.timebase = this.timebase;
        recorder.setupSurface(request, this.recorder.timebase, true);
    }
}
