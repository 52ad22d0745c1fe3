/*
 * Acts as Unity from outside the app. It launches whichever activity the manifest names as
 * launcher, sends each non-blank line of a calls file as a code and a JSON argument, and streams
 * every log line to standard output so the effect of each call can be read. The main looper is
 * idled after every call so that posted SDK callbacks run in order. The activity is torn down at
 * the end, which fires the destroy hooks.
 */
package com.selronia.sdk.huowu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: starts the app as Android does, then sends each line of the calls file,
 * "CODE JSON", to CallStringMethodByCode. Run: mvn -q test -Dtest=UnityHostExample [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		// Streams every tag, including Unity, HYUP and Umeng, to the console as it is logged,
		// instead of only capturing it.
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is taken from the manifest rather than named. The cast to
		// GameActivity on the following lines fails if the manifest names another activity.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).create().start().resume();
		GameActivity game = (GameActivity) controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
			// The line is split only at the first space, so the JSON part may itself contain
			// spaces. For example, "4" gives the code 4 and a null argument.
			String[] call = line.trim().split(" ", 2);
			// A blank line splits into a single empty string and is skipped. A code that is not a
			// number makes parseInt throw, which ends the run.
			if (call[0].isEmpty()) {
				continue;
			}
			System.out.println("Unity calls " + line.trim());
			game.CallStringMethodByCode(Integer.parseInt(call[0]), call.length > 1 ? call[1] : null);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Umeng records on a thread of its own: give it time to log before the activity ends.
		Thread.sleep(3000);
		controller.pause().stop().destroy();
	}
}
