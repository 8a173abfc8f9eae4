/*
 * Stand-in for the licence library's result callback: a() allows, a(int) refuses with a reason,
 * b(int) reports an application error.
 */
package com.a.a.a.a;

public interface j
{
	void a();

	void a(int reason);

	void b(int errorCode);
}
