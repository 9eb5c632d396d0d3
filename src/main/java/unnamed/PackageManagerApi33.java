/* API 33 calls: a package lookup with PackageInfoFlags. */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Wraps the API 33 package lookup that takes PackageInfoFlags; noFlags builds flags of value 0,
 * which asks for no extra package details.
 */
public final class PackageManagerApi33 {
    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package by that name is installed.
        return manager.getPackageInfo(packageName, flags);
    }

    public static PackageManager.PackageInfoFlags noFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
