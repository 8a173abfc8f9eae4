package com.drabedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts one activity of the app under Robolectric, as the README says:
 * mvn -B -q test -Dtest=Launch -Dactivity=<class> [-Dclick=<view id name>]. Taps the named view if
 * given, prints the texts on screen (an open dialog's too) and writes a screenshot to
 * target/<class>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		// Without -Dactivity no declared name matches, so the run prints the declared list and
		// ends.
		String name = System.getProperty("activity", "");
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		StringBuilder declared = new StringBuilder();
		// declared doubles as the found flag: it turns null on a match and otherwise collects
		// every name. The null check on activities covers a manifest that declares none.
		for (int i = 0; activities != null && i < activities.length; i++)
		{
			if (activities[i].name.equals(name))
				declared = null;
			if (declared == null)
				break;
			declared.append("\n  ").append(activities[i].name);
		}
		if (declared != null)
		{
			// Returns rather than fails, so a wrong name prints the choices instead of a stack
			// trace.
			System.out.println("Activity '" + name + "' is not declared in the manifest. Declared:" + (declared.length() == 0 ? " none yet" : declared));
			return;
		}
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		// setup() takes the activity through create, start and resume; idling the looper then runs
		// work it posted.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		ShadowLooper.idleMainLooper();
		String click = System.getProperty("click", "");
		if (click.length() > 0)
		{
			// A row whose own view has no click listener passes the tap to its first child
			View target = activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName()));
			// performClick returns false when nothing handles the tap, so the loop descends
			// through first children until one does or a leaf is reached.
			while (!target.performClick() && target instanceof ViewGroup && ((ViewGroup) target).getChildCount() > 0)
				target = ((ViewGroup) target).getChildAt(0);
			ShadowLooper.idleMainLooper();
		}

		System.out.println("== " + name + " ==");
		View decor = activity.getWindow().getDecorView();
		printTexts(decor);
		screenshot(decor, new File("target", activity.getClass().getSimpleName() + ".png"));
		int n = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
		{
			if (!dialog.isShowing())
				continue;
			System.out.println("== dialog ==");
			View dialogView = dialog.getWindow().getDecorView();
			printTexts(dialogView);
			// Dialogs are numbered from 1 in the order they were shown; closed ones are skipped
			// and use no number.
			screenshot(dialogView, new File("target", activity.getClass().getSimpleName() + "-dialog" + (++n) + ".png"));
		}
	}

	private static void printTexts(View view)
	{
		// Invisible and gone subtrees are skipped, since none of their text is on screen.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}

	private static void screenshot(View view, File file) throws Exception
	{
		// A window that was never laid out has zero size, so it is measured at exactly 480 wide
		// and at most 800 high before drawing.
		if (view.getWidth() == 0 || view.getHeight() == 0)
		{
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// createBitmap rejects a zero width or height, so each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file);
	}
}
