/*
 * Stand-in for the licence library's policy: it keeps no cached licence, so every check goes to
 * the server.
 */
package com.a.a.a.a;

import android.content.Context;

public final class q
{
	final Context context;
	final a_2 obfuscator;

	public q(Context context, a_2 obfuscator)
	{
		this.context = context;
		this.obfuscator = obfuscator;
	}
}
