/*
 * Runs one of many small deferred jobs, chosen by taskType, so that a caller can pass work with up
 * to three arguments to an executor, a thread or the UI thread as a plain Runnable. The
 * constructors fill owner, firstArg and secondArg, and run() casts them back to the types that the
 * matching case expects, so a wrong pairing fails only at run time with a ClassCastException. The
 * cases cover a notification sync over HTTP, audio and video encoder callbacks, camera focus and
 * metering, a permission token hand-off over a Binder, reverse geocoding and offline map
 * callbacks. The fields are final and set once, so a task instance always runs the same case.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Rational;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;

import ng.com.lionedge.olowo_walk.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.maplibre.android.net.ConnectivityReceiver;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.storage.FileSource;

// Runnable whose work is chosen by taskType; owner, firstArg and secondArg carry that task's arguments.
public final class CallbackTask implements Runnable {
    /**
     * Selects the case in run(). Values 0 to 28 each have their own case, and every other value,
     * 29 included, goes to the default case.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object owner;

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                // Case 0 gives the listener either the error or the result list, never both. A
                // non-null error wins even when results is also set.
                Throwable error = (Throwable) this.owner;
                ListRequest request = (ListRequest) this.firstArg;
                List results = (List) this.secondArg;
                if (error != null) {
                    request.listener.onError(error);
                } else {
                    request.listener.onResult(results);
                }
                break;
            }
            case 1: {
                Context context = (Context) this.owner;
                String baseUrl = (String) this.firstArg;
                String token = (String) this.secondArg;
                HttpURLConnection conn = null;
                try {
                    // Reads the id of the newest notification already seen. A value of 0 means no
                    // sync has completed yet.
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("olowo_steps", Context.MODE_PRIVATE);
                    long lastId = prefs.getLong("last_notif_id", 0);

                    // Asks the server only for notifications newer than that id; for example,
                    // after a sync that stored 42 the query is after=42.
                    URL url = new URL(baseUrl + "/v1/notifications?after=" + lastId);
                    conn = (HttpURLConnection) url.openConnection();
                    // Connecting and reading each time out after 15 seconds. A timeout shows up as
                    // an exception, which the catch below drops.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestProperty("Authorization", "Bearer " + token);

                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // Rejected token: forget it and start again from the first notification
                        SharedPreferences rtPrefs = context.getApplicationContext().getSharedPreferences("olowo_steps", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = rtPrefs.edit();
                        ed.remove("token");
                        // Setting the id back to 0 makes the next successful sync act as a first
                        // sync, so notifications that arrive in the meantime are not shown.
                        ed.putLong("last_notif_id", 0L);
                        ed.apply();
                        return;
                    }
                    // Any other status that is not 200 ends the task and leaves the stored id
                    // unchanged.
                    if (responseCode != HttpURLConnection.HTTP_OK) return;

                    InputStream inputStream = conn.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, TextEncoding.charset);
                    BufferedReader reader = new BufferedReader(inputStreamReader, 8192);
                    String text;
                    // If reading fails, the reader is closed with the original error attached and
                    // that error is rethrown. On success, the reader is closed explicitly below.
                    try {
                        text = TextReading.readText(reader);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            CommonUtils.closeFinally(reader, th);
                            throw th2;
                        }
                    }
                    reader.close();
                    JSONObject root = new JSONObject(text);
                    // When the response has no last_id, the local id is used instead, so the
                    // stored position does not move.
                    long lastIdServer = root.optLong("last_id", lastId);

                    // On the first sync only the latest id is stored, nothing is shown
                    if (lastId > 0) {
                        JSONArray items = root.optJSONArray("items");
                        if (items != null) {
                            int len = items.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject item = items.getJSONObject(i);
                                long id = item.optLong("id");
                                // Maps the server id to a notification id between 4001 and 5999.
                                // For example, id 12345 gives 345 + 5000 = 5345, and id -7 gives
                                // -7 + 5000 = 4993. Ids 345 and 1345 both give 5345.
                                int notifId = (int) (id % 1000) + 5000;
                                String title = item.optString("title");
                                // getClass() works as a null check: a null title or body throws
                                // NullPointerException before the notification is built.
                                title.getClass();
                                String body = item.optString("body");
                                body.getClass();

                                AppHelpers.showNotification(context, notifId, "social", title, body, null);
                            }
                        }
                    }

                    // Stores the server id only when it moves forward, or always on a first sync.
                    // With lastId 0 and last_id 42, 42 is stored; with lastId 50 and last_id 40,
                    // 50 stays.
                    if (lastIdServer > lastId || lastId == 0L) {
                        SharedPreferences trackPrefs = context.getApplicationContext().getSharedPreferences("olowo_steps", Context.MODE_PRIVATE);
                        trackPrefs.edit().putLong("last_notif_id", lastIdServer).apply();
                    }
                } catch (Exception e) {
                    // Errors are ignored
                } finally {
                    // Runs on every exit, including the 401 return and swallowed errors, so the
                    // connection is let go and the flag is cleared however the sync ends.
                    if (conn != null) {
                        conn.disconnect();
                    }
                    AppHelpers.isInitialized = false;
                }
                break;
            }
            case 2: {
                AudioRecordSource source = (AudioRecordSource) this.owner;
                Executor executor = (Executor) this.firstArg;
                RecordingCallback callback = (RecordingCallback) this.secondArg;
                // A callback can be registered only while the state ordinal is 0. Ordinals 1 and 2
                // raise an illegal-state error, and any other ordinal leaves the callback
                // unchanged.
                int n = CommonUtils.ordinalOf(source.state);
                if (n != 0) {
                    if (n == 1 || n == 2) {
                        StateErrors.illegalState("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    source.callbackExecutor = executor;
                    source.callback = callback;
                }
                break;
            }
            case 3: {
                AudioStreamWrapper wrapper = (AudioStreamWrapper) this.owner;
                StreamCallback streamCallback = (StreamCallback) this.firstArg;
                StreamExecutor streamExecutor = (StreamExecutor) this.secondArg;
                AudioStreamCore stream = wrapper.stream;
                // The callback can only be set before the stream starts and while it is open. Both
                // checks run before any field is written.
                CommonUtils.checkState("AudioStream can not be started when setCallback.", !stream.started.get());
                stream.checkOpen();
                stream.callback = streamCallback;
                stream.callbackExecutor = streamExecutor;
                // From API 29 the recording callback is also attached to the AudioRecord. On older
                // levels only the stream callback and executor are stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StreamRecordingCallback previous = stream.recordingCallback;
                    // Removes the earlier registration first, so the callback ends up registered
                    // with the new executor. A new callback object is created only when the stream
                    // has none.
                    if (previous != null) {
                        RecordingCallbackCompat.unregister(stream.audioRecord, previous);
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = new StreamRecordingCallback(stream);
                    }
                    RecordingCallbackCompat.register(stream.audioRecord, streamExecutor, stream.recordingCallback);
                }
                break;
            }
            case 4: {
                ScreenFlashTask task = (ScreenFlashTask) this.owner;
                AtomicReference listenerRef = (AtomicReference) this.firstArg;
                FutureCompleter completer = (FutureCompleter) this.secondArg;
                Logger.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                ScreenFlashUi screenFlash = task.screenFlash;
                System.currentTimeMillis();
                // Applies the screen flash UI with the listener the reference holds at this
                // moment. The future is completed with null as soon as apply returns, without
                // waiting for the listener.
                screenFlash.apply((FlashDoneListener) listenerRef.get());
                completer.set(null);
                break;
            }
            case 5: {
                CaptureSessionCallbacks callbacks = (CaptureSessionCallbacks) this.owner;
                CameraCaptureSession session = (CameraCaptureSession) this.firstArg;
                Surface surface = (Surface) this.secondArg;
                // Passes the surface-prepared event unchanged to the wrapped session callback.
                callbacks.callback.onSurfacePrepared(session, surface);
                break;
            }
            case 6: {
                ArrayList entries = (ArrayList) this.owner;
                Payload payload = (Payload) this.firstArg;
                String id = (String) this.secondArg;
                try {
                    Object match = null;
                    int size = entries.size();
                    int index = 0;
                    // Searches the list in order and stops at the first entry whose id matches. If
                    // several entries share an id, only the earliest one receives the payload.
                    while (index < size) {
                        Object entry = entries.get(index);
                        index++;
                        if (SleepUtil.equalsNullable(((IdentifiedEntry) entry).getId(), id)) {
                            match = entry;
                            break;
                        }
                    }
                    IdentifiedEntry found = (IdentifiedEntry) match;
                    if (found != null) {
                        EntryTarget target = found.getTarget();
                        // If no entry matches, or the match has no target, the payload is dropped
                        // without any error.
                        if (target != null) {
                            target.deliver(payload);
                        }
                    }
                } catch (IllegalArgumentException unused) {
                    // A rejected value is ignored
                }
                break;
            }
            case 7: {
                ViewGroup container = (ViewGroup) this.owner;
                View view = (View) this.firstArg;
                TransitionEffect effect = (TransitionEffect) this.secondArg;
                container.getClass();
                // Ends the view's transition in the container first, then reports the effect as
                // complete to its controller's target.
                container.endViewTransition(view);
                ((EffectCompletionListener) effect.controller.target).complete(effect);
                break;
            }
            case 8: {
                RequestProcessorHost host = (RequestProcessorHost) this.owner;
                RequestOptions options = (RequestOptions) this.firstArg;
                FutureCompleter completer = (FutureCompleter) this.secondArg;
                try {
                    // On success the future is completed with null. A RuntimeException from submit
                    // fails the future instead, while an Error still propagates to whatever runs
                    // the task.
                    host.processor.submit(options);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }
            case 9: {
                RequestProcessorHost host = (RequestProcessorHost) this.owner;
                Runnable runnable = (Runnable) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                // The enabled flag is read when the task runs, not when it was created. Exactly
                // one of the two runnables runs.
                if (host.enabled) {
                    runnable.run();
                } else {
                    runnable2.run();
                }
                break;
            }
            case 10: {
                RequestProcessorClient client = (RequestProcessorClient) this.owner;
                RequestOptions options = (RequestOptions) this.firstArg;
                FutureCompleter completer = (FutureCompleter) this.secondArg;
                try {
                    // Works like case 8, but submits through the client's processor.
                    client.processor.submit(options);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }
            case 11: {
                RequestProcessorClient client = (RequestProcessorClient) this.owner;
                Runnable runnable = (Runnable) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                // Makes the same choice as case 9, using the client's enabled flag.
                if (client.enabled) {
                    runnable.run();
                } else {
                    runnable2.run();
                }
                break;
            }
            case 12: {
                EncoderListener listener = (EncoderListener) this.firstArg;
                String message = (String) this.secondArg;
                Throwable cause = (Throwable) this.owner;
                // Wraps the message and cause into one EncoderError and reports it to the
                // listener, on whichever thread runs this task.
                listener.onError(new EncoderError(message, cause));
                break;
            }
            case 13: {
                VideoEncoder encoder = (VideoEncoder) this.owner;
                ArrayList pending = (ArrayList) this.firstArg;
                Runnable onStopped = (Runnable) this.secondArg;
                // When the state is 8 the codec is left alone, but onStopped and the state
                // handling below still run.
                if (encoder.state != 8) {
                    if (!pending.isEmpty()) {
                        Logger.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // An encoder with surface input, whose input has not ended, on a device
                    // without the quirk, is flushed or stopped depending on stopInsteadOfFlush and
                    // is then marked codecReset. Every other encoder is stopped.
                    if (encoder.input instanceof SurfaceEncoderInput && !encoder.inputEnded
                            && QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (encoder.stopInsteadOfFlush) {
                            Logger.debug(encoder.tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        } else {
                            Logger.debug(encoder.tag, "mMediaCodec.flush()");
                            encoder.mediaCodec.flush();
                        }
                        encoder.codecReset = true;
                    } else {
                        Logger.debug(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    }
                }
                // onStopped runs before the state is read, so any state change made by onStopped
                // decides which branch follows.
                onStopped.run();
                int state = encoder.state;
                // State 7 releases the encoder and skips the restart logic.
                if (state == 7) {
                    encoder.releaseInternal();
                    break;
                }
                // An encoder that was flushed or stopped above is not reset a second time. The
                // encoder then moves to state 1. If it was in state 5 or 6 it starts again, and
                // state 6 is also paused right after starting.
                if (!encoder.codecReset) {
                    encoder.reset();
                }
                encoder.setState(1);
                if (state == 5 || state == 6) {
                    encoder.start();
                    if (state == 6) {
                        encoder.pause();
                    }
                }
                break;
            }
            case 14: {
                ObserverRegistry registry = (ObserverRegistry) this.owner;
                DataObserver observer = (DataObserver) this.firstArg;
                Executor executor = (Executor) this.secondArg;
                // Map.put replaces any executor already stored for the same observer, so each
                // observer has exactly one executor.
                Map map = registry.observerExecutors;
                observer.getClass();
                // The two getClass() calls reject a null observer or executor before the map
                // changes.
                executor.getClass();
                map.put(observer, executor);
                DataValue value = registry.value;
                // Posts the registry's value at registration time to the new observer on its own
                // executor right away, so the observer does not wait for the next change.
                TaskRunnable notifyTask = new TaskRunnable(observer, 29, value);
                executor.execute(notifyTask);
                break;
            }
            case 15: {
                EncoderOutputSink sink = (EncoderOutputSink) this.owner;
                Executor executor = (Executor) this.firstArg;
                EncoderListener listener = (EncoderListener) this.secondArg;
                VideoEncoder encoder = sink.encoder;
                // When the encoder's state is 8, nothing is posted.
                if (encoder.state != 8) {
                    try {
                        // A null listener throws NullPointerException, which this catch does not
                        // handle. Only a rejected executor is caught; it is logged as a warning
                        // and otherwise ignored.
                        Objects.requireNonNull(listener);
                        EncoderRunnable postTask = new EncoderRunnable(listener, 1);
                        executor.execute(postTask);
                    } catch (RejectedExecutionException e) {
                        Logger.warn(encoder.tag, "Unable to post to the supplied executor.", e);
                    }
                }
                break;
            }
            case 16: {
                FocusMeteringHandler handler = (FocusMeteringHandler) this.owner;
                FutureCompleter completer = (FutureCompleter) this.firstArg;
                MeteringAction action = (MeteringAction) this.secondArg;
                // If the camera is inactive, the future fails at once and nothing else changes.
                if (!handler.active) {
                    completer.setException(new CameraOperationCancelled("Camera is not active."));
                    break;
                }
                Rect mSensorRect = ((CropRegionSource) handler.cameraControl.zoomState.cropSource).getCropRect();
                Rational mAspectRatio;
                // Regions are mapped using the preview aspect ratio when one is set, otherwise the
                // crop rectangle's own ratio. For example, a 4000 by 3000 crop gives 4000/3000,
                // which is 4:3.
                if (handler.previewAspectRatio != null) {
                    mAspectRatio = handler.previewAspectRatio;
                } else {
                    Rect cropRect = ((CropRegionSource) handler.cameraControl.zoomState.cropSource).getCropRect();
                    mAspectRatio = new Rational(cropRect.width(), cropRect.height());
                }
                Integer maxCount = handler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                // If the maximum is missing, it counts as 0 regions for that kind. AE and AWB
                // below follow the same rule.
                int afRegionCount = maxCount != null ? maxCount.intValue() : 0;
                int afRegionType = 1;
                List<MeteringRectangle> afMeteringRegions = handler.toMeteringRectangles(action.afPoints, afRegionCount, mAspectRatio, mSensorRect, afRegionType);
                Integer aeMaxCount = handler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                int aeRegionCount = aeMaxCount != null ? aeMaxCount.intValue() : 0;
                int aeRegionType = 2;
                List<MeteringRectangle> aeMeteringRegions = handler.toMeteringRectangles(action.aePoints, aeRegionCount, mAspectRatio, mSensorRect, aeRegionType);
                Integer awbMaxCount = handler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                int awbRegionCount = awbMaxCount != null ? awbMaxCount.intValue() : 0;
                int awbRegionType = 4;
                List<MeteringRectangle> awbMeteringRegions = handler.toMeteringRectangles(action.awbPoints, awbRegionCount, mAspectRatio, mSensorRect, awbRegionType);

                // If no AF, AE or AWB region is left, the future fails with
                // IllegalArgumentException before any running action is touched.
                if (afMeteringRegions.isEmpty() && aeMeteringRegions.isEmpty() && awbMeteringRegions.isEmpty()) {
                    completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    break;
                }
                // Any running action or cancel request is failed with CameraOperationCancelled,
                // its listener is removed and its field is cleared, so the new action replaces it.
                handler.cameraControl.removeResultListener(handler.sessionListenerForAction);
                FutureCompleter callbackToCancel = handler.runningActionCompleter;
                if (callbackToCancel != null) {
                    callbackToCancel.setException(new CameraOperationCancelled("Cancelled by another startFocusAndMetering()"));
                    handler.runningActionCompleter = null;
                }
                handler.cameraControl.removeResultListener(handler.sessionListenerForCancel);
                FutureCompleter callbackToCancel2 = handler.runningCancelCompleter;
                if (callbackToCancel2 != null) {
                    callbackToCancel2.setException(new CameraOperationCancelled("Cancelled by another startFocusAndMetering()"));
                    handler.runningCancelCompleter = null;
                }
                if (handler.autoCancelHandle != null) {
                    handler.autoCancelHandle.cancel(true);
                    handler.autoCancelHandle = null;
                }
                // From here on, the new action owns runningActionCompleter. The listener and timer
                // handles of any earlier action are removed or cancelled before new ones are
                // installed.
                handler.runningActionCompleter = completer;
                MeteringRectangle[] afMeteringRegionsArray = afMeteringRegions.toArray(FocusMeteringHandler.EMPTY_RECTANGLES);
                MeteringRectangle[] aeMeteringRegionsArray = aeMeteringRegions.toArray(FocusMeteringHandler.EMPTY_RECTANGLES);
                MeteringRectangle[] awbMeteringRegionsArray = awbMeteringRegions.toArray(FocusMeteringHandler.EMPTY_RECTANGLES);
                TaskScheduler scheduler = handler.scheduler;
                CameraControlCore control = handler.cameraControl;
                control.removeResultListener(handler.sessionListenerForAction);
                if (handler.autoCancelHandle != null) {
                    handler.autoCancelHandle.cancel(true);
                    handler.autoCancelHandle = null;
                }
                if (handler.autoTimeoutHandle != null) {
                    handler.autoTimeoutHandle.cancel(true);
                    handler.autoTimeoutHandle = null;
                }
                handler.afRects = afMeteringRegionsArray;
                handler.aeRects = aeMeteringRegionsArray;
                handler.awbRects = awbMeteringRegionsArray;
                long sessionUpdateId;
                // With AF regions, focus is marked as not yet completed and an AF trigger follows
                // the session update. Without AF regions, focus counts as already completed and no
                // trigger is sent.
                if (afMeteringRegionsArray.length > 0) {
                    handler.afAutoMode = true;
                    handler.focusCompleted = false;
                    handler.focusSucceeded = false;
                    sessionUpdateId = control.updateSessionConfig();
                    handler.triggerAf(true);
                } else {
                    handler.afAutoMode = false;
                    handler.focusCompleted = true;
                    handler.focusSucceeded = false;
                    sessionUpdateId = control.updateSessionConfig();
                }
                // The result count restarts for the new action. The listener receives the session
                // update id and whether the camera supports auto focus.
                handler.resultCount = 0;
                int afMode = control.getSupportedAfMode(CaptureRequest.CONTROL_AF_MODE_AUTO);
                boolean isAutoFocus = afMode == CaptureRequest.CONTROL_AF_MODE_AUTO;
                handler.sessionListenerForAction = new FocusResultListener(handler, isAutoFocus, sessionUpdateId);
                control.addResultListener(handler.sessionListenerForAction);
                // Each action takes the next actionId, and both scheduled tasks receive it along
                // with the handler.
                long newActionId = handler.actionId + 1;
                handler.actionId = newActionId;
                FocusTimeoutTask timeoutTask = new FocusTimeoutTask(0, newActionId, handler);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The timeout task always fires after 5000 ms. The auto-cancel task is scheduled
                // only for a positive duration: 3000 schedules it 3 seconds out, and 0 schedules
                // nothing.
                handler.autoTimeoutHandle = scheduler.schedule(timeoutTask, 5000L, unit);
                long autoCancelDuration = action.autoCancelDurationMs;
                if (autoCancelDuration > 0) {
                    FocusTimeoutTask cancelRunnable = new FocusTimeoutTask(1, newActionId, handler);
                    handler.autoCancelHandle = scheduler.schedule(cancelRunnable, autoCancelDuration, unit);
                }
                break;
            }
            case 17: {
                HealthPermissionTokenStore store = (HealthPermissionTokenStore) this.owner;
                String token = (String) this.firstArg;
                PermissionTokenCallbackProxy callback = (PermissionTokenCallbackProxy) this.secondArg;

                // Persist the token, then notify the remote callback
                SharedPreferences sharedPreferences = store.context.getSharedPreferences("PermissionTokenManager.healthdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("token", token);
                // commit() writes synchronously, so the token is saved before the remote callback
                // is called.
                editor.commit();

                try {
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback");
                        // Uses transaction code 1 with flag 1, which is IBinder.FLAG_ONEWAY. The
                        // call does not wait for the remote side, and no reply parcel is passed.
                        callback.remote.transact(1, parcel, null, 1);
                    } finally {
                        // The request parcel is recycled whether or not transact throws.
                        parcel.recycle();
                    }
                } catch (RemoteException e) {
                    // A failed remote call is only logged, and the stored token is kept.
                    Log.e("ic0", "HealthDataSdkService#setPermissionToken failed: " + e.getMessage());
                }
                break;
            }
            case 18: {
                MainActivity activity = (MainActivity) this.owner;
                Location location = (Location) this.firstArg;
                CountryCodeCallback callback = (CountryCodeCallback) this.secondArg;
                // Reverse-geocodes the location to an upper-case country code, falling back to the activity's default
                Object result;
                try {
                    Geocoder geocoder = new Geocoder(activity, Locale.ENGLISH);
                    // Requests at most one address, with results in English.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    Address address;
                    String code;
                    if (addresses != null && (address = CollectionHelpers.firstOrNull(addresses)) != null) {
                        code = address.getCountryCode();
                    } else {
                        code = null;
                    }
                    result = code;
                } catch (Throwable th) {
                    // Any failure, including an I/O error from the geocoder, becomes a failed
                    // Result, which leads to the default country code.
                    result = new Result.Failure(th);
                }
                String geocodedCode = (String) (!(result instanceof Result.Failure) ? result : null);
                String countryCode;
                // A null or blank code falls back to getCountryCode(). Otherwise the code
                // is upper-cased with Locale.ROOT, so de becomes DE.
                if (geocodedCode != null && !TextHelpers.isBlank(geocodedCode)) {
                    countryCode = geocodedCode.toUpperCase(Locale.ROOT);
                    countryCode.getClass();
                } else {
                    countryCode = activity.getCountryCode();
                }
                UiTask deliverTask = new UiTask(callback, 15, countryCode);
                // The code is delivered to the callback on the UI thread, whichever thread ran the
                // geocoding.
                activity.runOnUiThread(deliverTask);
                break;
            }
            case 19: {
                OfflineManager manager = (OfflineManager) this.owner;
                OfflineManager.FileSourceCallback callback = (OfflineManager.FileSourceCallback) this.firstArg;
                String error = (String) this.secondArg;
                // Cases 19 and 22 to 27 all call deactivate on the manager's file source first, then pass
                // the result or error to the callback.
                manager.fileSource.deactivate();
                callback.onError(error);
                break;
            }
            case 20: {
                OfflineManager manager = (OfflineManager) this.owner;
                RegionCreateCallback callback = (RegionCreateCallback) this.firstArg;
                String error = (String) this.secondArg;
                Context context = manager.context;
                // Cases 20 and 21 run the same two steps on the manager's context before reporting
                // either a failure or the created region.
                ConnectivityReceiver.instance(context).deactivate();
                FileSource.getInstance(context).deactivate();
                callback.onError(error);
                break;
            }
            case 21: {
                OfflineManager manager = (OfflineManager) this.owner;
                RegionCreateCallback callback = (RegionCreateCallback) this.firstArg;
                OfflineRegion region = (OfflineRegion) this.secondArg;
                Context context = manager.context;
                ConnectivityReceiver.instance(context).deactivate();
                FileSource.getInstance(context).deactivate();
                callback.onCreate(region);
                break;
            }
            case 22: {
                OfflineManager manager = (OfflineManager) this.owner;
                OfflineDatabaseCallback callback = (OfflineDatabaseCallback) this.firstArg;
                String error = (String) this.secondArg;
                manager.fileSource.deactivate();
                callback.onError(error);
                break;
            }
            case 23: {
                OfflineManager manager = (OfflineManager) this.owner;
                OfflineManager.ListOfflineRegionsCallback callback = (OfflineManager.ListOfflineRegionsCallback) this.firstArg;
                OfflineRegion[] regions = (OfflineRegion[]) this.secondArg;
                manager.fileSource.deactivate();
                callback.onList(regions);
                break;
            }
            case 24: {
                OfflineManager manager = (OfflineManager) this.owner;
                OfflineManager.ListOfflineRegionsCallback callback = (OfflineManager.ListOfflineRegionsCallback) this.firstArg;
                String error = (String) this.secondArg;
                manager.fileSource.deactivate();
                callback.onError(error);
                break;
            }
            case 25: {
                OfflineManager manager = (OfflineManager) this.owner;
                RegionMergeCallback callback = (RegionMergeCallback) this.firstArg;
                String error = (String) this.secondArg;
                manager.fileSource.deactivate();
                callback.onError(error);
                break;
            }
            case 26: {
                OfflineManager manager = (OfflineManager) this.owner;
                RegionMergeCallback callback = (RegionMergeCallback) this.firstArg;
                OfflineRegion[] regions = (OfflineRegion[]) this.secondArg;
                manager.fileSource.deactivate();
                callback.onMerge(regions);
                break;
            }
            case 27: {
                OfflineManager manager = (OfflineManager) this.owner;
                OfflineSettingCallback callback = (OfflineSettingCallback) this.firstArg;
                String error = (String) this.secondArg;
                manager.fileSource.deactivate();
                callback.onError(error);
                break;
            }
            case 28: {
                OfflineRegion region = (OfflineRegion) this.owner;
                OfflineRegion.OfflineRegionDeleteCallback callback = (OfflineRegion.OfflineRegionDeleteCallback) this.firstArg;
                String error = (String) this.secondArg;
                // Clears isDeleted and deactivates the file source before reporting the error. The
                // default case does the same, except that it leaves isDeleted unchanged.
                region.isDeleted = false;
                region.fileSource.deactivate();
                callback.onError(error);
                break;
            }
            default: {
                OfflineRegion region = (OfflineRegion) this.owner;
                // Reached for taskType 29 and any other value not matched above.
                RegionActionCallback callback = (RegionActionCallback) this.firstArg;
                String error = (String) this.secondArg;
                region.fileSource.deactivate();
                callback.onError(error);
            }
        }
    }

    /**
     * Builds a type-12 task. The listener goes in firstArg, the message in secondArg and the cause
     * in owner, which is where case 12 reads them.
     */
    public CallbackTask(final EncoderListener listener, final int type, final String message, final Throwable cause) {
        this.taskType = 12;
        this.firstArg = listener;
        this.secondArg = message;
        this.owner = cause;
    }

    /**
     * Builds a task for case 8, with host, options and completer in the slots that case 8 casts
     * them from.
     */
    public CallbackTask(RequestProcessorHost host, RequestOptions options, FutureCompleter completer) {
        this.taskType = 8;
        this.owner = host;
        this.firstArg = options;
        this.secondArg = completer;
    }

    /**
     * Builds a task for case 10, with the same slot order as the case 8 constructor.
     */
    public CallbackTask(RequestProcessorClient client, RequestOptions options, FutureCompleter completer) {
        this.taskType = 10;
        this.owner = client;
        this.firstArg = options;
        this.secondArg = completer;
    }

    /**
     * General form. The caller must put each argument in the slot whose type the chosen case casts
     * to, because a mismatch fails only when run() executes.
     */
    public CallbackTask(final Object owner, final Object firstArg, final Object secondArg, final int taskType) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.taskType = taskType;
    }
}
