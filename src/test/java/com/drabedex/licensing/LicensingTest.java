package com.drabedex.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.a.a.a.a.a_2;
import com.a.a.a.a.f;
import com.a.a.a.a.j;
import com.a.a.a.a.q;
import com.licensing.client.remote.api.LicenseCallback;
import com.licensing.server.LicenseServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

@RunWith(RobolectricTestRunner.class)
public class LicensingTest
{
	@Test
	public void checkIsRefusedThroughTheBinderClasses()
	{
		// The binder stub must wrap a LicenseServer in its proxy class.
		assertTrue(LicensingStub.asInterface(new LicenseServer()) instanceof LicensingProxy);

		// Each callback adds one entry, so the final assertion also proves there is exactly one
		// callback, with no allow or error beside the refusal.
		final List<String> calls = new ArrayList<String>();
		Context context = RuntimeEnvironment.getApplication();
		f checker = new f(context, new q(context, new a_2(new byte[] {}, context.getPackageName(), "id")), "");
		checker.a(new j()
		{
			public void a() { calls.add("allow"); }
			public void a(int reason) { calls.add("refuse " + reason); }
			public void b(int errorCode) { calls.add("error " + errorCode); }
		});
		// No looper is idled before the assertion, so the outcome must be recorded by the time
		// this call returns.
		checker.a();

		List<String> expected = new ArrayList<String>();
		expected.add("refuse " + LicenseCallback.NOT_LICENSED);
		assertEquals(expected, calls);
	}
}
