/*
 * Static helpers for an Android walking app: posting notifications and refreshing the home-screen
 * step widget, starting and stopping the route service and reading saved route JSON, parsing
 * cookie-style dates and JSON text, composing listenable futures, running and switching task
 * contexts, computing GeoJSON bounding boxes, and mapping Health Connect record types to
 * permissions and read requests. Everything lives in the companion object, so callers need no
 * instance. The only shared state is the volatile flag and three lock tokens. The future helpers
 * layer on each other: nonCancellationPropagating calls addCallback, which registers through
 * addListenerOn. showNotification recreates the notification channels before every post, so the
 * channel it targets exists.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.health.connect.HealthConnectException
import android.os.Build
import android.os.RemoteException
import android.view.Window
import android.widget.RemoteViews

import com.google.android.gms.common.api.Status
import com.google.gson.JsonElement
import io.flutter.plugin.common.BinaryMessenger

import java.io.File
import java.io.IOException
import java.io.StringReader
import java.text.Format
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import ng.com.lionedge.olowo_walk.MainActivity
import ng.com.lionedge.olowo_walk.RouteService
import ng.com.lionedge.olowo_walk.StepsWidget

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.GeometryCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.MultiPoint
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

/**
 * Abstract base for the objects that createForOrientation builds. That factory returns an
 * AxisHelper for orientation 0 or 1.
 */
abstract class AppHelpers : HelperBase
{
    constructor(@Suppress("UNUSED_PARAMETER") layoutHost: LayoutHost) {
        Rect()
    }

    constructor()

    companion object
    {

        // Volatile, so a write on one thread is seen by later reads on other threads without any
        // locking.
        @Volatile
        @JvmField
        var isInitialized = false


        // Three distinct LockToken objects, each created once with the companion and exposed as
        // static fields.
        @JvmField
        val pendingLock = LockToken()
        @JvmField
        val readLock = LockToken()
        @JvmField
        val writeLock = LockToken()

        // Applies the same padding to all four sides; for example, padding 16 passes 16 four
        // times.
        @JvmStatic
        fun boundsToInsets(bounds: LatLngBounds, padding: Int): BoundsCameraUpdate =
            BoundsCameraUpdate(bounds, padding, padding, padding, padding)

        /**
         * Wraps a [ObservableFuture] so that cancelling the returned future
         * does not cancel the original one.
         *
         * @param future [ObservableFuture] to wrap.
         *
         * @return Wrapped [ObservableFuture].
         */
        @JvmStatic
        fun nonCancellationPropagating(future: ObservableFuture): ObservableFuture {

            // A finished future has nothing left to forward, so it is returned as it is instead of
            // being wrapped.
            if (future.isDone())
                return future


            // The completer links the input to the returned future: it is given a fresh pending
            // future for cancellation and a back-reference to the result, so completing the input
            // completes the result.
            val callbackListener = FutureCompleter()
            callbackListener.cancellationFuture = PendingFuture()

            val result = CompleterFuture(callbackListener)
            callbackListener.future = result
            // The tag holds a placeholder class until registration succeeds, and is then replaced
            // by a string that names the wrapped future.
            callbackListener.tag = PropagationTag::class.java

            try {

                // Passing false means no cancellation listener is added from the callback back to
                // the input. That omission is what stops cancelling the result from reaching the
                // input. The inline executor runs the callback on whichever thread completes the
                // input.
                addCallback(false, future, callbackListener, InlineExecutors.get())
                callbackListener.tag = "nonCancellationPropagating[$future]"
            }
            catch (e: Exception) {
                // A failure while registering is not thrown to the caller; it is stored as the
                // outcome of the returned future.
                result.failWith(e)
            }


            return result
        }


        // Builds a CameraState with a null target and -1.0 for all six numeric slots. The four
        // corners go as one array, in the order south-west latitude, south-west longitude,
        // north-east latitude, north-east longitude, into the same argument position that
        // toCameraState fills with padding.
        @JvmStatic
        fun newBoundsFromCoords(
            swLatitude: Double,
            swLongitude: Double,
            neLatitude: Double,
            neLongitude: Double
        )
            = CameraState(
                null, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0,
                doubleArrayOf(swLatitude, swLongitude, neLatitude, neLongitude)
            )

        // Scans the first length characters of string as tokens split by indexOfDelimiter. Each
        // token is tested against the time, day-of-month, month and year patterns in that order.
        // Each field is taken from the first token that matches it, and later matches for that
        // field are ignored. If any field is missing or out of range, an IllegalArgumentException
        // is thrown from require.
        @JvmStatic
        fun parseDateMillis(length: Int, string: String): Long {
            var index: Int


            val timePattern = CookieDates.timePattern
            val dayOfMonthPattern = CookieDates.dayOfMonthPattern
            val monthPattern = CookieDates.monthPattern
            val yearPattern = CookieDates.yearPattern

            var day = -1
            var mon = -1
            var year = -1
            var hour = -1
            var min = -1
            var sec = -1

            val matcher = timePattern.matcher(string)
            // Skips any leading delimiters, so index points at the first date character, or equals
            // length when there is none.
            index = string.indexOfDelimiter(
                start = 0,
                end = length,
                delimiter = false,
            )
            while (index < length)
            {

                // The search starts at index + 1 because the character at index is already known
                // to be a date character, so each token is at least one character long.
                val end = string.indexOfDelimiter(
                    start = index + 1,
                    end = length,
                    delimiter = true,
                )

                // Limits the matcher to the current token, so matches() needs the whole token to
                // fit a pattern, not just a prefix.
                matcher.region(index, end)

                // The -1 guards, together with the else-if chain, send a token that could fit
                // several patterns to the first field still unset, in the order time, day, month,
                // year.
                if (hour == -1 && matcher.usePattern(timePattern).matches()) {
                    hour = matcher.group(1).toInt()
                    min = matcher.group(2).toInt()
                    sec = matcher.group(3).toInt()

                } else if (day == -1 && matcher.usePattern(dayOfMonthPattern).matches()) {
                    day = matcher.group(1).toInt()

                } else if (mon == -1 && matcher.usePattern(monthPattern).matches()) {

                    // the month's position in the pattern text gives its number
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    mon = monthPattern.pattern().indexOf(monthString, 0, false) / 4

                } else if (year == -1 && matcher.usePattern(yearPattern).matches()) {
                    year = matcher.group(1).toInt()
                }

                // Moves past the delimiter at end and on to the start of the next token.
                index = string.indexOfDelimiter(
                    start = end + 1,
                    end = length,
                    delimiter = false,
                )
            }

            // Two-digit years are expanded: 95 becomes 1995 and 21 becomes 2021. The first rule
            // runs first, so a year it has already raised to 1970 or later cannot also match
            // 0..69.
            if (year in 70..99) { year += 1900 }

            if (year in 0..69) { year += 2000 }

            // A field still at -1 fails one of these checks, so a date with no time, day, month or
            // year is rejected.
            require(year >= 1601)

            require(mon != -1)
            require(day in 1..31)
            require(hour in 0..23)
            require(min in 0..59)
            require(sec in 0..59)

            // Because the calendar is not lenient, it throws when timeInMillis is computed for an
            // impossible date such as day 31 in a 30-day month, instead of rolling over into the
            // next month. The month is set as mon - 1 because Calendar.MONTH counts from zero.
            val calendar = GregorianCalendar(TimeZones.utc).apply {
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, mon - 1)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, min)
                set(Calendar.SECOND, sec)
                set(Calendar.MILLISECOND, 0)
            }
            
            return calendar.timeInMillis
        }

        @JvmStatic
        fun parseJsonElement(jsonReader: JsonTokenReader): JsonElement {

            // The caller's leniency is saved here and restored in the finally block, even if the
            // parse throws, so lenient mode lasts only for this read.
            val lenient: Boolean = jsonReader.isLenient
            jsonReader.isLenient = true

            try {

                return CommonOps.readElement(jsonReader)

            } catch (e: StackOverflowError) {

                // A StackOverflowError, such as one from very deep nesting, is rethrown as a
                // checked parse failure instead of an Error.
                throw JsonSourceException(
                    "Failed parsing JSON source: $jsonReader to Json", e
                )

            } catch (e: OutOfMemoryError) {

                throw JsonSourceException(
                    "Failed parsing JSON source: $jsonReader to Json", e
                )

            } finally {

                jsonReader.isLenient = lenient

            }
        }

        @JvmStatic
        fun parseJson(string: String): JsonElement {

            // Reads one element and then requires the reader to be at the end of the document. For
            // example, "1 2" yields 1, but the leftover 2 causes a throw. The check is skipped
            // when the element is JSON null.
            fun result(): JsonElement {

                val reader = JsonTokenReader(StringReader(string))

                val element: JsonElement = parseJsonElement(reader)

                // 10 marks the end of the document
                if (!element.isJsonNull())
                {

                    if (reader.peekToken() != 10)
                    {
                        throw JsonFormatException("Did not consume the entire document.")
                    }
                }

                return element
            }


            // Malformed-syntax, I/O and number errors are all rewrapped as JsonFormatException.
            // JsonSourceException from parseJsonElement passes through unchanged.
            return try {

                result()

            } catch (e: MalformedJsonError) {

                throw JsonFormatException(e)

            } catch (e: IOException) {

                throw JsonFormatException(e)

            } catch (e: NumberFormatException) {

                throw JsonFormatException(e)

            }
        }

        // Shorthand that turns on cancellation propagation and uses the inline executor.
        // nonCancellationPropagating calls the four-argument form with false instead.
        @JvmStatic
        fun addCallback(
            future: ObservableFuture,
            callback: FutureCompleter,
        ) = addCallback(
            propagateCancellation = true,
            future = future,
            callback = callback,
            executor = InlineExecutors.get()
        )

        @JvmStatic
        fun addCallback(
            propagateCancellation: Boolean,
            future: ObservableFuture,
            callback: FutureCompleter,
            executor: InlineExecutor,
        ) {

            // Completion of future reaches callback through addListenerOn, on the given executor.
            addListenerOn(
                future = future,
                listener = CallbackLambda(1, callback),
                executor = executor
            )


            // Only when propagating: a listener is registered on callback that runs a task holding
            // future, always on the inline executor.
            if (propagateCancellation) {
                callback.addCancellationListener(RunnableLambda(5, future), InlineExecutors.get())
            }
        }


        // Reads routes/<start>.json. Any failure, including a missing file or an error creating
        // the routes directory, gives "[]" instead of an exception.
        @JvmStatic
        fun readRouteJson(
            activity: MainActivity,
            start: Long
        ) = runCatching {

            File(
                activity.getRoutesDir(),
                "${start}.json"
            )
            .readText()
        }
        .getOrDefault("[]")

        // AppIo.updateTodayWidgets runs first, even when no step widget exists. The RemoteViews is
        // built only when at least one widget id is found, and that one object is pushed to every
        // id.
        @JvmStatic
        fun updateStepsWidgets(context: Context) {
            AppIo.updateTodayWidgets(context)
            val mgr = AppWidgetManager.getInstance(context)
            val ids = mgr.getAppWidgetIds(ComponentName(context, StepsWidget::class.java))
            if (ids.isEmpty()) return
            val remoteViews: RemoteViews = buildStepsRemoteViews(context)
            ids.forEach { id -> mgr.updateAppWidget(id, remoteViews) }
        }

        // Posts to the "reminders" channel with no "open" extra, so tapping it opens MainActivity
        // without a destination.
        @JvmStatic
        fun showReminderNotification(context: Context, id: Int, title: String, text: String) {
            showNotification(context, id, "reminders", title, text, null)
        }

        /**
         * Runs [action] on an event loop of the current thread and blocks until it completes.
         */
        @JvmStatic
        fun runBlocking(action: BlockingAction) {
            // The calling thread is handed to BlockingTask, and that same thread is the one parked
            // and woken in the loop below.
            val thread: Thread = Thread.currentThread()
            val interceptorKey = AppRegistry.interceptorKey
            val threadLoop = ThreadLoops.current()
            // The thread's event loop is merged into an empty context. The standard dispatcher is
            // added only when the result is not already that dispatcher and has no interceptor, so
            // an interceptor already present is kept.
            val combined = CommonOps.combineContexts(EmptyTaskContext.instance, threadLoop, true)
            val dispatcher = TaskDispatchers.standard
            val newContext =
                if (combined !== dispatcher && combined.get(interceptorKey) == null) combined.plus(dispatcher)
                else combined

            val blockingCoroutine = BlockingTask(newContext, thread, threadLoop)
            blockingCoroutine.start(StartMode.DEFAULT, blockingCoroutine, action)

            val eventLoop = blockingCoroutine.eventLoop
            // The use count is raised before the loop and lowered in finally, so the pair stays
            // balanced even if processing an event throws.
            eventLoop?.incrementUseCount(false)
            try {
                while (true) {
                    // processNextEvent returns how long to wait before the next event. With no
                    // event loop, the thread parks with no time limit until it is unparked.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE

                    // The state is checked after events are processed and before parking, so a
                    // task that finishes while processing never causes an extra park.
                    if (TaskJob.stateUpdater.get(blockingCoroutine) !is Unfinished) {
                        break
                    }

                    LockSupport.parkNanos(blockingCoroutine, parkNanos)
                    // An interrupt does not end the wait. It cancels the task with
                    // InterruptedException, and the loop continues until the task reaches a final
                    // state.
                    if (Thread.interrupted()) {
                        blockingCoroutine.cancelWith(InterruptedException())
                    }
                }
            } finally {
                eventLoop?.decrementUseCount(false)
            }

            // A failed task's cause is rethrown on the calling thread. A successful result is
            // dropped, because this method returns Unit.
            val result = CommonOps.unboxState(TaskJob.stateUpdater.get(blockingCoroutine))
            val failure = result as? FailedState
            if (failure != null) {
                throw failure.cause
            }
        }


        // Accepts characters matched by either test. For example, the no-break space U+00A0 fails
        // Character.isWhitespace but passes Character.isSpaceChar.
        @JvmStatic
        fun isWhitespaceOrSpace(ch: Char): Boolean =
            Character.isWhitespace(ch) || Character.isSpaceChar(ch)

        // Sets whether the window's content fits inside the system bars. Picks one of three paths
        // by API level: 35 and up, 30 to 34, and a fallback for older releases through the
        // deprecated systemUiVisibility flags.
        @JvmStatic
        @Suppress("DEPRECATION")
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsApi.apply35(window, decorFitsSystemWindows)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsApi.apply30(window, decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                val flags = decorView.systemUiVisibility
                // 0x700: layout-stable, hide-navigation and fullscreen layout flags
                val newFlags = if (decorFitsSystemWindows) {
                    flags and 0x700.inv()
                } else {
                    flags or 0x700
                }
                decorView.systemUiVisibility = newFlags
            }
        }

        // When the status field i is at most zero, result goes to source.setResult. Otherwise
        // source.task fails with a StatusException built from the whole status, which is a
        // ResolvableStatusException when field k is non-null.
        @JvmStatic
        fun setResultFromStatus(status: Status, result: Any?, source: TaskResultSource)
        {
            if (status.statusCode <= 0)
            {
                source.setResult(result)

                return
            }

            val exception: StatusException = if (status.resolution != null)
                ResolvableStatusException(status) else
                StatusException(status)


            source.task.setFailure(exception)
        }

        @JvmStatic
        fun setUpLiveDataApi(messenger: BinaryMessenger, api: LiveDataApi?) {
            // With no api, a default codec is still created, so the three channels can be built
            // and their handlers cleared.
            val codec: MessageCodec = if (api != null) api.registrar.codec() else DefaultCodec()

            // All three channels share one messenger and one codec. Each gets a HandlerLambda over
            // api with its own index (0, 1 or 2), or a null handler when api is null, which
            // unregisters that channel name.
            val observeChannel = PigeonChannel(
                messenger, "dev.flutter.pigeon.camera_android_camerax.LiveData.observe", codec, 4
            )
            if (api != null) {
                observeChannel.setHandler(HandlerLambda(api, 0))
            } else {
                observeChannel.setHandler(null)
            }

            val removeObserversChannel = PigeonChannel(
                messenger, "dev.flutter.pigeon.camera_android_camerax.LiveData.removeObservers", codec, 4
            )
            if (api != null) {
                removeObserversChannel.setHandler(HandlerLambda(api, 1))
            } else {
                removeObserversChannel.setHandler(null)
            }

            val getValueChannel = PigeonChannel(
                messenger, "dev.flutter.pigeon.camera_android_camerax.LiveData.getValue", codec, 4
            )
            if (api != null) {
                getValueChannel.setHandler(HandlerLambda(api, 2))
                return
            }
            getValueChannel.setHandler(null)
        }

        @JvmStatic
        fun showNotification(
            context: Context,
            id: Int,
            channelId: String,
            title: String,
            text: String,
            open: String?
        ) {
            // The channels are recreated before every post, so channelId refers to an existing
            // channel even on a first run.
            createNotificationChannels(context)
            val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (open != null) {
                intent.putExtra("open", open)
            }
            // The notification id is also the request code, so each notification id gets its own
            // PendingIntent. Extras are not part of PendingIntent identity, so notifications that
            // share an id share one.
            val pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notification = Notification.Builder(context, channelId)
                .setSmallIcon(2131165306)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(Notification.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()
            try {
                val manager = context.getSystemService("notification") as NotificationManager
                manager.notify(id, notification)
            } catch (e: SecurityException) {
                // posting notifications is not permitted
            }
        }

        @JvmStatic
        fun startRouteService(activity: MainActivity, start: Long) {
            // The start value travels as the "start" extra. startForegroundService is used, so the
            // service is launched as a foreground service.
            val intent = Intent(activity, RouteService::class.java).putExtra("start", start)
            activity.startForegroundService(intent)
        }

        // Keeps the range's first and last values and takes the direction from the range's own
        // step. For example, a range 10 down to 1 with step -1 and step 3 gives IntSteps(10, 1,
        // -3). A step of zero or less throws.
        @JvmStatic
        fun stepBy(range: IntSpan, step: Int): IntSteps {
            require(step > 0) { "Step must be positive, was: $step." }
            return IntSteps(range.first, range.last, if (range.step > 0) step else -step)
        }

        @JvmStatic
        fun stopRouteService(activity: MainActivity) {
            activity.stopService(Intent(activity, RouteService::class.java))
        }

        // Like allAsList, it copies the input into a new list, so later changes to the caller's
        // list do not affect the combined future. The two differ only in the boolean they pass.
        @JvmStatic
        fun successfulAsList(list: ArrayList<*>): CombinedFuture =
            CombinedFuture(ArrayList(list), false, InlineExecutors.get())

        @JvmStatic
        fun buildReadRequest(recordType: RecordType, timeRange: TimeRange): ReadRequestProto {
            val builder = ReadRequestProto.newBuilder()
            val dataType = ProtoConverters.toDataType(recordType)
            // copyOnWrite runs before each setter so that the builder's instance is its own copy
            // before it is changed, as protobuf-lite builders require.
            builder.copyOnWrite()
            ReadRequestProto.setDataType(builder.instance, dataType)
            val timeSpec = ProtoConverters.toTimeSpec(timeRange)
            builder.copyOnWrite()
            ReadRequestProto.setTimeSpec(builder.instance, timeSpec)
            return builder.build()
        }

        /**
         * Formats [value] as unsigned hexadecimal without leading zeros.
         */
        @JvmStatic
        fun toHexString(value: Int): String {
            // Zero is handled first because stripping leading '0' characters from "00000000" would
            // leave an empty string.
            if (value == 0) {
                return "0"
            }
            val digits = CoreUtils.hexDigits
            // Eight nibbles, from highest to lowest. Masking with 0xf after the arithmetic shift
            // keeps each nibble correct for negative values, so -1 gives eight copies of digit 15.
            val chars = charArrayOf(
                digits[(value shr 28) and 0xf],
                digits[(value shr 24) and 0xf],
                digits[(value shr 20) and 0xf],
                digits[(value shr 16) and 0xf],
                digits[(value shr 12) and 0xf],
                digits[(value shr 8) and 0xf],
                digits[(value shr 4) and 0xf],
                digits[value and 0xf]
            )
            // Leading '0' characters are skipped. For example, 419 has the nibbles
            // 0,0,0,0,0,1,10,3, so start becomes 5 and the last three characters are returned.
            var start = 0
            while (start < 8 && chars[start] == '0') {
                start++
            }
            return chars.concatToString(start)
        }

        @JvmStatic
        fun toPlatformException(e: HealthConnectException): Exception =
            when (e.errorCode) {
                3 -> IllegalArgumentException(e)
                4 -> IOException(e)
                5 -> SecurityException(e)
                6 -> RemoteException(e.message)
                else -> IllegalStateException(e)
            }

        @JvmStatic
        fun chain(future: ObservableFuture, transform: FutureTransform, executor: Executor): ChainedFuture {
            // The ChainedFuture is both the returned future and the listener on future, so its
            // transform step runs on executor once future completes.
            val chained = ChainedFuture(transform, future)
            future.addListener(chained, executor)
            return chained
        }

        @JvmStatic
        fun rangeUntil(from: Int, to: Int): IntSpan {
            // to - 1 would overflow at Int.MIN_VALUE, so that case returns the empty span instead.
            // For example, rangeUntil(0, 5) gives 0..4 with step 1.
            if (to <= Int.MIN_VALUE) {
                return IntSpan.empty
            }
            return IntSpan(from, to - 1, 1)
        }

        @JvmStatic
        fun buildStepsRemoteViews(context: Context): RemoteViews {
            // For example, with 6500 steps and a goal of 10000, the widget shows "6,500" and
            // "3,500 to go", grouped by the default locale's integer format. Any count at or above
            // the goal shows the goal-reached text instead.
            val steps = AppRegistry.todaySteps(context)
            val goal = AppRegistry.dailyGoal(context)
            val format: Format = NumberFormat.getIntegerInstance()
            val views = RemoteViews(context.packageName, 2131427390)
            views.setTextViewText(2131230954, format.format(steps))
            views.setTextViewText(
                2131230951,
                if (steps >= goal) "Goal reached \ud83c\udf89" else format.format(goal - steps) + " to go"
            )
            // The bar's maximum is the goal and its progress is capped at the goal, so days past
            // the goal show a full bar rather than an overflowing value.
            views.setProgressBar(2131230952, goal, Math.min(steps, goal), false)
            val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The fixed request code 4300 means every widget click shares one PendingIntent for
            // MainActivity.
            views.setOnClickPendingIntent(2131230953, PendingIntent.getActivity(context, 4300, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            return views
        }

        @JvmStatic
        fun addListenerOn(future: ObservableFuture, listener: FutureListener, executor: Executor) {
            // The listener is wrapped together with its future in a ListenerLambda, and the
            // wrapper, not the bare listener, is what gets registered.
            future.addListener(ListenerLambda(future, 0, listener), executor)
        }

        /**
         * Runs [block] in [context] merged into the caller's context and returns its result.
         */
        @JvmStatic
        suspend fun withTaskContext(context: TaskContext, block: TaskBlock): Any? =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val oldContext = continuation.context
                // When the fold over the added context returns false, the contexts are merged with
                // plus. Otherwise combineContexts with false does the merge.
                val newContext = if (!(context.fold(false, FoldLambda(2)) as Boolean)) {
                    oldContext.plus(context)
                } else {
                    CommonOps.combineContexts(oldContext, context, false)
                }
                JobChecks.ensureActive(newContext)

                // Three cases follow. If the context is unchanged, the block starts undispatched
                // in a ScopedTask. If the interceptor differs, it starts dispatched. If only other
                // elements differ, it starts undispatched with the thread context swapped in.
                if (newContext === oldContext) {
                    val coroutine = ScopedTask(newContext, continuation)
                    return@suspendCoroutineUninterceptedOrReturn TaskStarts.startUndispatchedOrReturn(
                        coroutine, coroutine, block
                    )
                }

                val interceptorKey = AppRegistry.interceptorKey
                if (newContext.get(interceptorKey) != oldContext.get(interceptorKey)) {
                    // another dispatcher: start dispatched and suspend unless already finished
                    val coroutine = DispatchedTask(newContext, continuation)
                    TaskStarts.startCancellable(block, coroutine, coroutine)
                    // The decision field moves from 0 to 1 when this side suspends first. A value
                    // of 2 means the task has already finished, so its result is returned or its
                    // failure thrown at once. Any other non-zero value is an error. The loop
                    // retries when the compare-and-set loses a race.
                    val decision = DispatchedTask.decisionUpdater
                    while (true) {
                        val state = decision.get(coroutine)
                        if (state != 0) {
                            if (state == 2) {
                                val result = CommonOps.unboxState(TaskJob.stateUpdater.get(coroutine))
                                if (result is FailedState) {
                                    throw result.cause
                                }
                                return@suspendCoroutineUninterceptedOrReturn result
                            }
                            throw IllegalStateException("Already suspended")
                        }
                        if (decision.compareAndSet(coroutine, 0, 1)) {
                            return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
                        }
                    }
                }

                val coroutine = UndispatchedTask(newContext, continuation)
                val taskContext = coroutine.taskContext
                // The task's thread-context values are installed only while the block starts. The
                // finally block restores the old ones even if starting throws or the block
                // suspends.
                val oldValue = CoreUtils.updateThreadContext(taskContext, null)
                try {
                    TaskStarts.startUndispatchedOrReturn(coroutine, coroutine, block)
                } finally {
                    CoreUtils.restoreThreadContext(taskContext, oldValue)
                }
            }

        // Differs from successfulAsList only in passing true. Both copy the input list.
        @JvmStatic
        fun allAsList(list: List<*>): CombinedFuture =
            CombinedFuture(ArrayList(list), true, InlineExecutors.get())

        /**
         * Returns the bounding box of [geometry] as west, south, east, north.
         */
        @JvmStatic
        fun bbox(geometry: Geometry): DoubleArray? {
            // Each concrete type is flattened into a list of points for bboxOf. For example, a
            // LineString through (1, 2) and (3, -1) gives [1, -1, 3, 2].
            if (geometry is Point) {
                val points = ArrayList<Point>()
                points.add(geometry)
                return bboxOf(points)
            }
            if (geometry is MultiPoint) {
                val points = ArrayList<Point>()
                points.addAll(geometry.coordinates())
                return bboxOf(points)
            }
            if (geometry is LineString) {
                val points = ArrayList<Point>()
                points.addAll(geometry.coordinates())
                return bboxOf(points)
            }
            if (geometry is MultiLineString) {
                val points = ArrayList<Point>()
                for (i in 0 until geometry.coordinates().size) {
                    points.addAll(geometry.coordinates()[i])
                }
                return bboxOf(points)
            }
            // Every ring counts, holes included. Coordinates of holes lie inside the outer ring,
            // so the box is the same either way.
            if (geometry is Polygon) {
                val points = ArrayList<Point>()
                for (i in 0 until geometry.coordinates().size) {
                    for (j in 0 until geometry.coordinates()[i].size) {
                        points.add(geometry.coordinates()[i][j])
                    }
                }
                return bboxOf(points)
            }
            if (geometry is MultiPolygon) {
                val points = ArrayList<Point>()
                for (i in 0 until geometry.coordinates().size) {
                    for (j in 0 until geometry.coordinates()[i].size) {
                        for (k in 0 until geometry.coordinates()[i][j].size) {
                            points.add(geometry.coordinates()[i][j][k])
                        }
                    }
                }
                return bboxOf(points)
            }
            // Each child is boxed recursively, and its four corners are then boxed together. A
            // child of unknown type returns null, and the !! turns that into an exception.
            if (geometry is GeometryCollection) {
                val corners = ArrayList<Point>()
                for (child in geometry.geometries()) {
                    val box = bbox(child)!!
                    corners.add(Point.fromLngLat(box[0], box[1]))
                    corners.add(Point.fromLngLat(box[2], box[1]))
                    corners.add(Point.fromLngLat(box[2], box[3]))
                    corners.add(Point.fromLngLat(box[0], box[3]))
                }
                val multiPoint = MultiPoint.fromLngLats(corners)
                val points = ArrayList<Point>()
                points.addAll(multiPoint.coordinates())
                return bboxOf(points)
            }
            // Any other Geometry subclass is reported through ErrorRaiser, and null is returned if
            // raise comes back.
            ErrorRaiser.raise("Unknown geometry class: ", geometry.javaClass)
            return null
        }

        // Starts from positive infinity for the minimums and negative infinity for the maximums,
        // so the first point sets all four. An empty list returns those infinities unchanged.
        @JvmStatic
        fun bboxOf(points: ArrayList<Point>): DoubleArray {
            val box = doubleArrayOf(
                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY
            )
            val size = points.size
            for (i in 0 until size) {
                val point = points[i]
                if (box[0] > point.longitude()) {
                    box[0] = point.longitude()
                }
                if (box[1] > point.latitude()) {
                    box[1] = point.latitude()
                }
                if (box[2] < point.longitude()) {
                    box[2] = point.longitude()
                }
                if (box[3] < point.latitude()) {
                    box[3] = point.latitude()
                }
            }
            return box
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // (offset or byteCount) is negative whenever either value is negative, because the
            // sign bit survives the OR. Comparing size - offset avoids overflowing offset +
            // byteCount. For example, size 10, offset 4 and byteCount 7 fails because 6 < 7.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts radix 2 through 36 inclusive, and throws for anything outside that range.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntSpan(2, 36, 1)}")
            }
        }

        // For example, 15 with maximum 10 gives 10, and -3 gives 0. A negative maximum makes
        // coerceIn throw, because its lower bound would exceed its upper bound.
        @JvmStatic
        fun clampToMax(value: Int, maximum: Int): Int = value.coerceIn(0, maximum)

        @JvmStatic
        fun createNotificationChannels(context: Context) {
            // Runs before every notification. Creating a channel whose id already exists keeps
            // that channel and only refreshes its name and description.
            val manager = context.getSystemService("notification") as NotificationManager
            val socialChannel = NotificationChannel("social", "Friends & challenges", 3)
            socialChannel.description = "Friend requests, cheers, taunts, nudges and challenge updates"
            manager.createNotificationChannel(socialChannel)
            val goalsChannel = NotificationChannel("goals", "Goals", 3)
            goalsChannel.description = "When you reach your daily step goal or a personal best"
            manager.createNotificationChannel(goalsChannel)
            val remindersChannel = NotificationChannel("reminders", "Reminders", 3)
            remindersChannel.description = "Smart reminders, scheduled walks and move nudges"
            manager.createNotificationChannel(remindersChannel)
        }

        @JvmStatic
        fun createForOrientation(layoutHost: LayoutHost, orientation: Int): AppHelpers =
            when (orientation) {
                0 -> AxisHelper(layoutHost)
                1 -> AxisHelper(layoutHost)
                else -> throw IllegalArgumentException("invalid orientation")
            }

        /**
         * Returns the index of the next date character in [start, end), or of the next
         * delimiter when [delimiter] is true; [end] if there is none.
         */
        @JvmStatic
        fun String.indexOfDelimiter(start: Int, end: Int, delimiter: Boolean): Int {
            // Date characters are control characters other than tab, characters from U+007F
            // upward, digits, ASCII letters and ':'. Everything else, such as space, tab, comma or
            // '-', is a delimiter. For example, in "Wed, 09" a search for a delimiter from index 1
            // returns 3, the comma.
            for (i in start until end) {
                val c = this[i]
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                    c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                if (dateCharacter == !delimiter) {
                    return i
                }
            }
            return end
        }

        @JvmStatic
        fun ContextWrapper.getRoutesDir(): File {
            // mkdirs runs on every call and its result is not checked, so a directory that cannot
            // be created shows up later as a failed file read or write.
            val file = File(filesDir, "routes")
            file.mkdirs()
            return file
        }

        /**
         * Emits every element received from [channel] to [collector], cancelling the
         * channel afterwards when [consume] is set.
         */
        @JvmStatic
        suspend fun emitAllFrom(collector: FlowSink, channel: ChannelTask, consume: Boolean) {
            // A ThrowingSink rethrows its stored error before anything is received from the
            // channel.
            if (collector is ThrowingSink) {
                throw collector.error
            }
            var cause: Throwable? = null
            try {
                val iterator = QueueIterator(channel.queue)
                while (iterator.hasNext()) {
                    // hasNext fills receiveResult. The value is taken and reset to the sentinel,
                    // so each element is emitted once, and reading without a preceding hasNext is
                    // detected.
                    val element = iterator.receiveResult
                    if (element === ChannelSymbols.noReceiveResult) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    iterator.receiveResult = ChannelSymbols.noReceiveResult
                    if (element === ChannelSymbols.channelClosed) {
                        throw iterator.queue.receiveException()
                    }
                    collector.emit(element)
                }
            } catch (e: Throwable) {
                // The failure is recorded before it is rethrown, so the finally block can choose
                // the cancellation cause.
                cause = e
                throw e
            } finally {
                // On normal completion the channel is cancelled with a null cause. A
                // CancellationException is passed on as it is. Any other failure is wrapped in a
                // new CancellationException whose cause is that failure.
                if (consume) {
                    var cancellation: CancellationException? = null
                    if (cause != null) {
                        cancellation = cause as? CancellationException
                        if (cancellation == null) {
                            cancellation = CancellationException("Channel was consumed, consumer had failed")
                            cancellation.initCause(cause)
                        }
                    }
                    channel.cancel(cancellation)
                }
            }
        }

        @JvmStatic
        fun enableSavedStateHandles(owner: SavedStateOwner) {
            // Only allowed while the owner is INITIALIZED or CREATED, and any later state throws
            // IllegalArgumentException.
            val state = owner.lifecycle().currentState
            require(state == LifecycleState.INITIALIZED || state == LifecycleState.CREATED)

            val registry = owner.stateRegistry()
            val iterator = registry.components.iterator()
            var provider: StateProvider? = null
            // Looks for an already registered handles provider under the fixed key, so repeated
            // calls register it and its lifecycle observer only once.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                val value = entry.value as StateProvider?
                if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") {
                    provider = value
                    break
                }
            }
            if (provider == null) {
                val handlesProvider = HandlesProvider(owner.stateRegistry(), owner as StoreOwner)
                owner.stateRegistry().registerProvider(
                    "androidx.lifecycle.internal.SavedStateHandlesProvider", handlesProvider
                )
                owner.lifecycle().addObserver(ObserverLambda(4, handlesProvider))
            }
        }

        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond ||
                Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getDone(future: Future<*>): Any? {
            // The state check fails for a future that is not yet done, so the get below never
            // waits. Execution failures still surface as ExecutionException.
            CommonOps.checkState("Future was expected to be done, $future", future.isDone)
            return getUninterruptibly(future)
        }

        @JvmStatic
        fun readPermissionFor(recordType: RecordType): String {
            // The permission name is the lookup value appended to a fixed prefix. A record type
            // with no entry throws IllegalArgumentException.
            val names = RecordPermissions.names
            if (names[recordType] != null) {
                return "android.permission.health.READ_" + names[recordType]
            }
            throw IllegalArgumentException("Given recordType is not valid : $recordType.simpleName")
        }

        @JvmStatic
        fun usDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            val builder = StringBuilder()
            // Always uses a US-English pattern. For example, styles (2, 3) give "MMM d, yyyy h:mm
            // a". Time styles 0 and 1 produce the same pattern, and any style outside 0..3 throws.
            val datePattern = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
            builder.append(datePattern).append(" ")
            val timePattern = when (timeStyle) {
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
            val pattern = builder.append(timePattern).toString()
            return SimpleDateFormat(pattern, Locale.US)
        }

        /**
         * Waits for [future], retrying on interruption and restoring the interrupt flag afterwards.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        // The interrupt is only recorded, and get is called again.
                        // ExecutionException and cancellation still escape the loop.
                        interrupted = true
                    }
                }
            } finally {
                // The interrupt flag is set again before returning, so code further up the call
                // stack still sees the interrupt.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun writePermissionFor(recordType: RecordType): String {
            val names = RecordPermissions.names
            if (names[recordType] != null) {
                return "android.permission.health.WRITE_" + names.getOrDefault(recordType, "")
            }
            throw IllegalArgumentException("Given recordType is not valid : $recordType.simpleName")
        }

        @JvmStatic
        fun maybeOf(value: Any?): Maybe {
            // Null maps to the shared empty instance, and any other value is wrapped.
            if (value == null) {
                return Maybe.empty
            }
            return Maybe(0, value)
        }

        /** True unless [b] is a UTF-8 continuation byte. */
        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean = b > -65

        @JvmStatic
        fun launchTask(scope: TaskScope, block: TaskBlock): LaunchedTask {
            // Uses the same dispatcher rule as runBlocking: the standard dispatcher is added only
            // when the scope's context has no interceptor and is not already that dispatcher.
            val combined = CommonOps.combineContexts(scope.context(), EmptyTaskContext.instance, true)
            val dispatcher = TaskDispatchers.standard
            val newContext =
                if (combined !== dispatcher && combined.get(AppRegistry.interceptorKey) == null) combined.plus(dispatcher)
                else combined
            val task = LaunchedTask(newContext, true)
            // The task starts immediately with DEFAULT mode and is returned already running.
            task.start(StartMode.DEFAULT, task, block)
            return task
        }

        @JvmStatic
        fun liveRouteJson() = if (RouteService.recording) RouteService.routeJson else "[]"

        @JvmStatic
        fun toCameraState(position: CameraPosition): CameraState {
            val bearing = position.bearing
            val target = position.target
            val centerAltitude = position.centerAltitude
            val tilt = position.tilt
            val roll = position.roll
            val fov = position.fov
            val zoom = position.zoom
            val padding = position.padding
            // Copies the position's fields in the constructor order that newBoundsFromCoords also
            // relies on, with padding last.
            return CameraState(target, bearing, centerAltitude, tilt, roll, fov, zoom, padding)
        }
    }
}
