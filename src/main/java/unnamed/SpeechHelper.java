/*
 * The app's voice: speak reads text aloud through one shared TextToSpeech engine in the given
 * language ("pcm", Nigerian Pidgin, is read with the Nigerian English voice), stop silences it,
 * and beep plays count short or long beeps through ToneGenerator.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class SpeechHelper {
    private static TextToSpeech tts;
    private static String pendingText;
    private static Locale pendingLocale;

    private SpeechHelper() {
    }

    /** Text the engine refuses (not ready yet) waits and is spoken once the engine is ready. */
    public static synchronized void speak(Context context, String text, String lang) {
        pendingText = text;
        pendingLocale = "pcm".equals(lang) ? new Locale("en", "NG") : Locale.forLanguageTag(lang);
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), status -> {
                synchronized (SpeechHelper.class) {
                    if (status == TextToSpeech.SUCCESS) speakPending();
                }
            });
        }
        speakPending();
    }

    private static void speakPending() {
        if (pendingText == null) return;
        tts.setLanguage(pendingLocale);
        if (tts.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null, "olowo") == TextToSpeech.SUCCESS) pendingText = null;
    }

    public static synchronized void stop() {
        pendingText = null;
        if (tts != null) tts.stop();
    }

    /** Beeps of 150 ms (600 ms when long), each starting 250 ms after the last one ends. */
    public static void beep(int count, boolean longBeep) {
        int ms = longBeep ? 600 : 150;
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            handler.postDelayed(() -> tone.startTone(ToneGenerator.TONE_PROP_BEEP, ms), i * (ms + 250L));
        }
        handler.postDelayed(tone::release, count * (ms + 250L) + 100);
    }
}
