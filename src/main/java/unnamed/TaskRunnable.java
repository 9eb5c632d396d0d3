package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object receiver;
    public final Object argument;

    public TaskRunnable(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    private final void awaitSurfaceTermination() {
        SurfaceHandle surface = (SurfaceHandle) this.receiver;
        String stackTrace = (String) this.argument;
        try {
            surface.terminationFuture.get();
            surface.logCounts(SurfaceHandle.activeCount.decrementAndGet(), SurfaceHandle.totalCount.get(), "Surface terminated");
        } catch (Exception e) {
            Logger.logError("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
            synchronized (surface.lock) {
                throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), e);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            int kind = this.kind;
            int index = 0;
            switch (kind) {
                case 0:
                    PendingItem item = (PendingItem) this.receiver;
                    ((ItemSink) this.argument).deliver(item);
                    break;
                case 1:
                    Context context = (Context) this.receiver;
                    String url = (String) this.argument;
                    File updatesDir = new File(context.getCacheDir(), "updates");
                    updatesDir.mkdirs();
                    File partFile = new File(updatesDir, "OlowoMoves.apk.part");
                    // Download into a partial file first, then move it into place once complete.
                    HttpURLConnection httpConnection = null;
                    try {
                        URLConnection connection = new URL(url).openConnection();
                        httpConnection = (HttpURLConnection) connection;
                        httpConnection.setInstanceFollowRedirects(true);
                        httpConnection.setConnectTimeout(20000);
                        httpConnection.setReadTimeout(30000);
                        if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IllegalStateException("Server said " + httpConnection.getResponseCode());
                        }
                        long contentLengthLong = httpConnection.getContentLengthLong();
                        AppUpdate.total = contentLengthLong >= 0 ? contentLengthLong : 0L;
                        InputStream inputStream = httpConnection.getInputStream();
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                            try {
                                byte[] buffer = new byte[65536];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read < 0) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                    AppUpdate.done += read;
                                }
                            } catch (Throwable copyError) {
                                CommonUtils.closeFinally(fileOutputStream, copyError);
                                throw copyError;
                            }
                            fileOutputStream.close();
                        } catch (Throwable streamError) {
                            CommonUtils.closeFinally(inputStream, streamError);
                            throw streamError;
                        }
                        inputStream.close();
                        if (AppUpdate.total > 0) {
                            long downloaded = AppUpdate.done;
                            if (downloaded != AppUpdate.total) {
                                throw new IllegalStateException("Download was cut off");
                            }
                        }
                        AppUpdate.verifyDownload(context, partFile);
                        File apkDir = new File(context.getCacheDir(), "updates");
                        apkDir.mkdirs();
                        File apkFile = new File(apkDir, "OlowoMoves.apk");
                        apkFile.delete();
                        if (!partFile.renameTo(apkFile)) {
                            throw new IllegalStateException("Couldn't save the update");
                        }
                        AppUpdate.state = "ready";
                    } catch (Exception e) {
                        partFile.delete();
                        String message = e.getMessage();
                        if (message == null) {
                            message = "Download failed";
                        }
                        AppUpdate.error = message;
                        AppUpdate.state = "error";
                    } finally {
                        if (httpConnection != null) {
                            httpConnection.disconnect();
                        }
                    }
                    break;
                case 2:
                    AudioCapture audio = (AudioCapture) this.receiver;
                    ObservableSource source = (ObservableSource) this.argument;
                    int ordinal = CommonUtils.ordinalOf(audio.state);
                    if (ordinal == 0 || ordinal == 1) {
                        if (audio.bufferSource != source) {
                            audio.setBufferSource(source);
                        }
                        break;
                    } else if (ordinal == 2) {
                        StateErrors.illegalState("AudioSource is released");
                        break;
                    }
                    break;
                case 3:
                    AudioCapture audioToRelease = (AudioCapture) this.receiver;
                    Completer releaseCompleter = (Completer) this.argument;
                    try {
                        int releaseOrdinal = CommonUtils.ordinalOf(audioToRelease.state);
                        if (releaseOrdinal == 0 || releaseOrdinal == 1) {
                            audioToRelease.setBufferSource(null);
                            audioToRelease.silentStream.closed.getAndSet(true);
                            AudioStream audioStream = audioToRelease.audioStream;
                            if (!audioStream.released.getAndSet(true)) {
                                audioStream.executor.execute(new AudioStreamTask(audioStream, 3));
                            }
                            audioToRelease.stopSending();
                            audioToRelease.setState(3);
                        }
                        releaseCompleter.set(null);
                    } catch (Throwable th) {
                        releaseCompleter.setException(th);
                    }
                    break;
                case 4:
                    AudioCapture amplitudeSource = (AudioCapture) this.receiver;
                    RecorderLink link = (RecorderLink) this.argument;
                    double amplitude = amplitudeSource.amplitude;
                    link.recorder.audioAmplitude = amplitude;
                    break;
                case 5:
                    RecorderLink errorLink = (RecorderLink) this.receiver;
                    Throwable error = (Throwable) this.argument;
                    Logger.logException("Recorder", "Error occurred after audio source started.", error);
                    if (error instanceof AudioSourceException) {
                        errorLink.errorConsumer.accept(error);
                    }
                    break;
                case 6:
                    CaptureResultListeners resultListeners = (CaptureResultListeners) this.receiver;
                    TotalCaptureResult captureResult = (TotalCaptureResult) this.argument;
                    HashSet completed = new HashSet<>();
                    HashSet<CaptureResultListener> registered = resultListeners.listeners;
                    for (CaptureResultListener listener : registered) {
                        if (listener.onCaptureResult(captureResult)) {
                            completed.add(listener);
                        }
                    }
                    if (!completed.isEmpty()) {
                        registered.removeAll(completed);
                    }
                    break;
                case 7:
                    CameraController camera = (CameraController) this.receiver;
                    String useCaseName = (String) this.argument;
                    camera.debugLog("Use case " + useCaseName + " INACTIVE", null);
                    LinkedHashMap<String, UseCaseEntry> entries = camera.useCaseRegistry.entries;
                    if (entries.containsKey(useCaseName)) {
                        UseCaseEntry entry = entries.get(useCaseName);
                        entry.active = false;
                        if (!entry.attached) {
                            entries.remove(useCaseName);
                        }
                    }
                    camera.updateSessionConfig();
                    break;
                case 8:
                    ((FrameListener) this.receiver).onVFrameReset((FrameInfo) this.argument);
                    break;
                case 9:
                    ((Surface) this.receiver).release();
                    ((SurfaceTexture) this.argument).release();
                    break;
                case 10:
                    ((ForegroundTracker) this.receiver).onAppForegrounded((ForegroundEvent) this.argument);
                    break;
                case 11:
                    CameraPresenceSource presenceSource = (CameraPresenceSource) this.receiver;
                    Completer refreshCompleter = (Completer) this.argument;
                    try {
                        String[] cameraIds = presenceSource.cameraManager.getCameraIds();
                        ArrayList cameraList = new ArrayList<>(cameraIds.length);
                        for (; index < cameraIds.length; index++) {
                            ArrayList ids = ArrayCollections.toArrayList(new String[] {cameraIds[index]});
                            cameraList.add(new CameraIdentifier(ids, null));
                        }
                        Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + CollectionStrings.joinToString(cameraList, null, null, null, null, 63));
                        presenceSource.updateData(cameraList, null);
                        refreshCompleter.set(cameraList);
                    } catch (CameraAccessFailure failure) {
                        Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", failure);
                        CameraDataError dataError = new CameraDataError(failure);
                        presenceSource.updateData(null, dataError);
                        refreshCompleter.setException(dataError);
                    }
                    break;
                case 12:
                    CameraSession eventSession = (CameraSession) this.receiver;
                    SessionEvent sessionEvent = (SessionEvent) this.argument;
                    eventSession.getOwner().getDispatcher().dispatch(sessionEvent);
                    break;
                case 13:
                    CameraUnit cameraUnit = (CameraUnit) this.receiver;
                    StateEvent stateEvent = (StateEvent) this.argument;
                    cameraUnit.getDispatcher().post(stateEvent);
                    break;
                case 14:
                    SessionRegistry registry = (SessionRegistry) this.receiver;
                    CameraSession closingSession = (CameraSession) this.argument;
                    synchronized (registry.lock) {
                        registry.sessions.remove(closingSession);
                        if (registry.sessions.isEmpty()) {
                            registry.releaseCompleter.set(null);
                            registry.releaseCompleter = null;
                            registry.releaseFuture = null;
                        }
                    }
                    break;
                case 15:
                    CameraRuntime runtime = (CameraRuntime) this.receiver;
                    Completer shutdownCompleter = (Completer) this.argument;
                    CameraTracker tracker = runtime.tracker;
                    CameraCache cache = tracker.cache;
                    synchronized (cache.lock) {
                        cache.entries.clear();
                        cache.states.clear();
                        cache.callbacks.clear();
                        cache.pending.clear();
                        cache.count = 0;
                    }
                    tracker.coordinator.shutdown();
                    if (runtime.handlerThread != null) {
                        Executor executor = runtime.executor;
                        if (executor instanceof ShutdownableExecutor) {
                            ShutdownableExecutor shutdownable = (ShutdownableExecutor) executor;
                            synchronized (shutdownable.lock) {
                                if (!shutdownable.delegate.isShutdown()) {
                                    shutdownable.delegate.shutdown();
                                }
                            }
                        }
                        runtime.handlerThread.quit();
                    }
                    shutdownCompleter.set(null);
                    break;
                case 16:
                    PendingValue pending = (PendingValue) this.receiver;
                    DataObserver observer = (DataObserver) this.argument;
                    try {
                        // Never taken; keeps the checked catch clause below legal.
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        observer.onNewData(pending.result.value);
                        break;
                    } catch (ExecutionException | InterruptedException e) {
                        observer.onError(e);
                        break;
                    }
                case 17:
                    TaskRegistry taskRegistry = (TaskRegistry) this.receiver;
                    RegisteredTask task = (RegisteredTask) this.argument;
                    synchronized (taskRegistry.tasks) {
                        taskRegistry.tasks.remove(task);
                    }
                    break;
                case 18:
                    SurfaceProcessor captureProcessor = (SurfaceProcessor) this.receiver;
                    PendingCapture capture = (PendingCapture) this.argument;
                    captureProcessor.pendingCaptures.add(capture);
                    break;
                case 19:
                    SurfaceProcessor processor = (SurfaceProcessor) this.receiver;
                    OutputSurface outputSurface = (OutputSurface) this.argument;
                    Surface outputTarget = outputSurface.getSurface(processor.glExecutor, new IndexedConsumer(processor, 1, outputSurface));
                    processor.renderer.registerOutputSurface(outputTarget);
                    processor.outputSurfaces.put(outputSurface, outputTarget);
                    break;
                case 20:
                    SurfaceProcessor surfaceProcessor = (SurfaceProcessor) this.receiver;
                    InputSurfaceRequest surfaceRequest = (InputSurfaceRequest) this.argument;
                    surfaceProcessor.inputSurfaceCount++;
                    GlRenderer glRenderer = surfaceProcessor.renderer;
                    GlChecks.checkInitialized(glRenderer.initialized, true);
                    GlChecks.checkGlThread(glRenderer.glThread);
                    SurfaceTexture texture = new SurfaceTexture(glRenderer.textureId);
                    Size size = surfaceRequest.resolution;
                    texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface inputSurface = new Surface(texture);
                    GlExecutor glExecutor = surfaceProcessor.glExecutor;
                    surfaceRequest.setCancelListener(glExecutor, new IndexedAction(surfaceProcessor, 4, surfaceRequest));
                    surfaceRequest.provideSurface(inputSurface, glExecutor, new SurfaceReleaser(surfaceProcessor, surfaceRequest, texture, inputSurface));
                    texture.setOnFrameAvailableListener(surfaceProcessor, surfaceProcessor.glHandler);
                    break;
                case 21:
                    awaitSurfaceTermination();
                    break;
                case 22:
                    DualSurfaceProcessor dualProcessor = (DualSurfaceProcessor) this.receiver;
                    InputSurfaceRequest dualRequest = (InputSurfaceRequest) this.argument;
                    dualProcessor.inputSurfaceCount++;
                    DualGlRenderer dualRenderer = dualProcessor.renderer;
                    boolean primary = dualRequest.isPrimary;
                    Size dualSize = dualRequest.resolution;
                    GlChecks.checkInitialized(dualRenderer.initialized, true);
                    GlChecks.checkGlThread(dualRenderer.glThread);
                    SurfaceTexture dualTexture = new SurfaceTexture(primary ? dualRenderer.primaryTextureId : dualRenderer.secondaryTextureId);
                    dualTexture.setDefaultBufferSize(dualSize.getWidth(), dualSize.getHeight());
                    Surface dualSurface = new Surface(dualTexture);
                    dualRequest.provideSurface(dualSurface, dualProcessor.glExecutor, new DualSurfaceReleaser(dualProcessor, dualTexture, dualSurface));
                    if (primary) {
                        dualProcessor.primaryTexture = dualTexture;
                    } else {
                        dualProcessor.secondaryTexture = dualTexture;
                        dualTexture.setOnFrameAvailableListener(dualProcessor, dualProcessor.glHandler);
                    }
                    break;
                case 23:
                    DualSurfaceProcessor dualOutputProcessor = (DualSurfaceProcessor) this.receiver;
                    OutputSurface dualOutput = (OutputSurface) this.argument;
                    Surface dualOutputTarget = dualOutput.getSurface(dualOutputProcessor.glExecutor, new IndexedConsumer(dualOutputProcessor, 2, dualOutput));
                    dualOutputProcessor.renderer.registerOutputSurface(dualOutputTarget);
                    dualOutputProcessor.outputSurfaces.put(dualOutput, dualOutputTarget);
                    break;
                case 24:
                    ((Executor) this.receiver).execute(new IndexedTask(22, (PendingAction) this.argument));
                    break;
                case 25:
                    ControlTasks controlTasks = (ControlTasks) this.receiver;
                    Completer completer = (Completer) this.argument;
                    controlTasks.completers.remove(completer);
                    break;
                case 26:
                    ControlTasks requestTasks = (ControlTasks) this.receiver;
                    ControlRequest request = (ControlRequest) this.argument;
                    requestTasks.requests.remove(request);
                    break;
                case 27:
                    ((DataObserver) ((Map.Entry) this.receiver).getKey()).onNewData((DataValue) this.argument);
                    break;
                case 28:
                    ObservableSource observableSource = (ObservableSource) this.receiver;
                    DataObserver removedObserver = (DataObserver) this.argument;
                    observableSource.observers.remove(removedObserver);
                    break;
                default:
                    ((DataObserver) this.receiver).onNewData((DataValue) this.argument);
                    break;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
