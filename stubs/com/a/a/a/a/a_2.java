/*
 * Stand-in for the licence library's response obfuscator: keeps its salt, package name and
 * device id. The stand-in check stores no response, so nothing is obfuscated.
 */
package com.a.a.a.a;

public final class a_2
{
	final byte[] salt;
	final String packageName;
	final String deviceId;

	public a_2(byte[] salt, String packageName, String deviceId)
	{
		this.salt = salt;
		this.packageName = packageName;
		this.deviceId = deviceId;
	}
}
