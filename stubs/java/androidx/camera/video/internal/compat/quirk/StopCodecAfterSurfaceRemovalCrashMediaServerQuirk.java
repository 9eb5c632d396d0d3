/* Stand-in for AndroidX camera's quirk class: the device quirk of codecs that must be stopped after their surface is removed. */
package androidx.camera.video.internal.compat.quirk;

public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
