/* API 33 calls: a package lookup with PackageInfoFlags. */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class lh {
    public static PackageInfo o(PackageManager manager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, flags);
    }

    public static PackageManager.PackageInfoFlags u() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
