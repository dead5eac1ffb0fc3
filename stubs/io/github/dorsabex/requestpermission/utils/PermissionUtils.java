// Stand-in for the permission library's PermissionUtils (io.github.dorsabex.requestpermission, not
// served): whether the app holds a runtime permission.
package io.github.dorsabex.requestpermission.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
