/*
 * Answers whether a package lists a given permission among its requested permissions. It resolves
 * a PackageManager method by reflection under a decoded name and invokes it through the hook with
 * the package name and the flags value 4096. It then scans the requestedPermissions of the
 * returned PackageInfo for an exact match.
 */
package com.drabedex.utils.permissions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drabedex.cipher.VigenereCipher;

import java.lang.reflect.Method;

import lohan.SmaliHook;

public final class PermissionChecker {
    public static boolean hasPermission(String packageName, String permission, Context context) {
        boolean hasPermission;
        try {
            VigenereCipher decoder = new VigenereCipher(Constants.name);
            String methodName = decoder.decrypt(new String(new byte[]{111, 120, 76, 80, 108, 107, 70, 101, 111, 120, 97, 110, 113, 119}));
            PackageManager packageManager = context.getPackageManager();
            // The PackageManager method is looked up by its decoded name and called through the hook
            Method method = PackageManager.class.getMethod(methodName, new Class[]{String.class, Integer.TYPE});
            String[] requestedPermission = ((PackageInfo) SmaliHook.invokeHook(method, packageManager, new Object[]{packageName, 4096})).requestedPermissions;
            // A null array means no permissions are listed, which gives false.
            if (requestedPermission != null) {
                for (int i = 0; i < requestedPermission.length; i++) {
                    if (requestedPermission[i] != null && requestedPermission[i].equals(permission)) {
                        return true;
                    }
                }
                return false;
            }
            hasPermission = false;
        } catch (Exception e) {
            e.printStackTrace();
            hasPermission = true;
        }
        return hasPermission;
    }
}
