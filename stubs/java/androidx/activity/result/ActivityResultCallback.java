/* Stand-in for AndroidX's ActivityResultCallback: receives the parsed result of an activity started for one. */
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
