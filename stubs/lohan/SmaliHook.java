/*
 * Stand-in for lohan.SmaliHook, the call forwarder that a patching tool puts between the app and
 * framework calls. This replacement forwards each call to the real method unchanged.
 */
package lohan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SmaliHook
{
	public static Object invokeHook(Method method, Object receiver, Object[] args) throws IllegalAccessException, InvocationTargetException
	{
		return method.invoke(receiver, args);
	}

	public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException
	{
		return packageManager.getPackageInfo(packageName, flags);
	}

	public static long length(File file)
	{
		return file.length();
	}
}
