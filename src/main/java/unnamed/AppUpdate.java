/*
 * The app update's state, shared by the download thread (TaskRunnable) and updateStatus:
 * state is "idle", "downloading", "ready" or "error". The package is kept as
 * cacheDir/updates/OlowoMoves.apk; install hands it to the system installer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import ng.com.lionedge.olowo_walk.MainActivity;

public final class AppUpdate {
    public static volatile String state = "idle";
    public static volatile Long done = 0L;
    public static volatile Long total = 0L;
    public static volatile String error;

    private AppUpdate() {
    }

    /** Accepts only a readable package of this app with a higher version code. */
    public static void verifyDownload(Context context, File file) throws IOException {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
        if (info == null) throw new IOException("The download is not an app package");
        if (!context.getPackageName().equals(info.packageName)) throw new IOException("The package is for another app");
        try {
            if (info.getLongVersionCode() <= pm.getPackageInfo(context.getPackageName(), 0).getLongVersionCode()) {
                throw new IOException("The package is not newer than the installed app");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
    }

    /**
     * Answers "missing" without a downloaded package, "permission" after opening the setting
     * that lets this app install packages, and "started" once the installer is opened.
     */
    public static String install(MainActivity activity) {
        File apk = new File(new File(activity.getCacheDir(), "updates"), "OlowoMoves.apk");
        if (!apk.exists()) return "missing";
        if (!activity.getPackageManager().canRequestPackageInstalls()) {
            activity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                    Uri.parse("package:" + activity.getPackageName())));
            return "permission";
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://" + UpdateFileProvider.AUTHORITY + "/" + apk.getName()), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
        return "started";
    }
}
