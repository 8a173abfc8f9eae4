package com.drabedex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabedex.cipher.VigenereCipher;
import com.drabedex.utils.ids.IdListUtils;
import com.drabedex.utils.permissions.PermissionChecker;
import com.drabedex.utils.time.Duration;
import com.drabedex.utils.time.Meridiem;
import com.drabedex.utils.time.WeekDays;
import com.drabedex.utils.tools.assets.AssetReader;
import com.drabedex.utils.tools.assets.ViewCleaner;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest
{
	@Test
	public void cipherShiftsBackByTheRepeatedKeyAndPassesOtherCharacters()
	{
		// Each key letter shifts back by its place in the alphabet, wrapping: c less d gives z.
		// The hyphen still uses up a key letter, so the last a meets the key's a and stays a;
		// otherwise it would meet d and become x.
		assertEquals("zz-a", new VigenereCipher("da").decrypt("cz-a"));
		assertEquals("hello world", new VigenereCipher("b").decrypt("ifmmp xpsme"));
	}

	@Test
	public void idListsAppendSplitRemoveAndParse()
	{
		assertEquals("7", IdListUtils.appendId(7, null));
		// New ids go after the existing list, joined by #.
		assertEquals("3#7", IdListUtils.appendId(7, "3"));
		// Parts that are empty or not numbers are dropped, so this gives two ids.
		assertArrayEquals(new int[] { 3, 7 }, IdListUtils.splitIds("3#x#7#"));
		// Every occurrence of the id goes, not only the first.
		assertEquals("3", IdListUtils.removeId(7, "7#3#7"));
		assertEquals("3#4", IdListUtils.removeId(9, "3#4"));
		assertEquals("", IdListUtils.removeId(1, ""));
		// Unlike splitIds, a part that is not a number keeps its place as 0.
		assertArrayEquals(new int[] { 3, 0 }, IdListUtils.parseIdsOrZero("3#x"));
		assertNull(IdListUtils.splitIds(null));
	}

	@Test
	public void weekDaysMaskIsMondayFirstAndDescribesRuns()
	{
		Locale.setDefault(Locale.US);
		WeekDays mondayFirst = new WeekDays(new boolean[] { true, false, true, true, true, false, true }, false);
		// Bit i stands for day i counted from Monday: Mon, Wed, Thu, Fri and Sun give 1 + 4 + 8 +
		// 16 + 64 = 0x5d.
		assertEquals(0x5d, mondayFirst.getMask());
		assertEquals("Mon, Wed - Fri, Sun", mondayFirst.describe());
		// Sunday and Monday are neighbours: the run wraps round the week end
		assertEquals("Sun - Fri", new WeekDays(new boolean[] { true, true, true, true, true, false, true }, false).describe());

		boolean[] sunFirst = { true, false, false, false, false, false, true };
		WeekDays sundayFirst = new WeekDays(sunFirst, true);
		// A Sunday-first array is turned into the same Monday-first bits: Sat is bit 5 and Sun bit
		// 6, so 32 + 64 = 0x60.
		assertEquals(0x60, sundayFirst.getMask());
		assertEquals("Sun, Sat", sundayFirst.describe());
		assertEquals("Sat - Mon", new WeekDays(new boolean[] { true, false, false, false, false, true, true }, false).describe());
		// No days give an empty text, not null.
		assertEquals("", new WeekDays(new boolean[7], false).describe());
	}

	@Test(expected = IllegalStateException.class)
	public void weekDaysNeedSevenDays()
	{
		// An array that does not hold exactly seven days is refused.
		new WeekDays(new boolean[6], false);
	}

	@Test
	public void meridiemAndDurationSplitTime()
	{
		// Midnight reads as 12 am, noon as pm, and hour 13 as 1 pm.
		assertEquals(12, Meridiem.fromHour(0).hour);
		assertTrue(Meridiem.fromHour(0).am);
		assertFalse(Meridiem.fromHour(12).am);
		assertEquals(1, Meridiem.fromHour(13).hour);
		// 90061000 ms is one day plus 1 h 1 min 1 s; the getters give the parts within the day, so
		// hours is 1, not 25.
		Duration duration = new Duration(90061000L);
		assertEquals(1, duration.getHours());
		assertEquals(1, duration.getMinutes());
		assertEquals(1, duration.getSeconds());
	}

	@Test
	public void assetsAreReadLineByLineAndMissingOnesAreEmpty()
	{
		Context context = RuntimeEnvironment.getApplication();
		// Each line comes back with a newline, the last one included.
		String eula = AssetReader.readAsset("eula.txt", context).toString();
		assertTrue(eula.startsWith("End User Licence Agreement\n"));
		assertTrue(eula.endsWith("\n"));
		// A missing asset gives empty text instead of an exception.
		assertEquals("", AssetReader.readAsset("missing.txt", context).toString());
	}

	@Test
	public void viewCleanerEmptiesTheTree()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setId(42);
		FrameLayout inner = new FrameLayout(activity);
		ImageView image = new ImageView(activity);
		image.setImageDrawable(new android.graphics.drawable.ColorDrawable(0xff00ff00));
		image.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {} });
		inner.addView(image);
		root.addView(inner);
		activity.setContentView(root);

		// The view is found by id in the activity's content, then emptied along with all its
		// descendants, drawables and click listeners.
		ViewCleaner.recycleView(activity, 42);

		assertEquals(0, root.getChildCount());
		assertEquals(0, inner.getChildCount());
		assertNull(image.getDrawable());
		assertFalse(image.hasOnClickListeners());
	}

	@Test
	public void permissionCheckAssumesThePermissionWhenTheLookupFails()
	{
		Context context = RuntimeEnvironment.getApplication();
		// When the package cannot be looked up, the check answers true.
		assertTrue(PermissionChecker.hasPermission("no.such.package", "android.permission.NOT_REQUESTED", context));
	}
}
