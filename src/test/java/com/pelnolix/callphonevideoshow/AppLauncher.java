package com.pelnolix.callphonevideoshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric as Android would: resolves the MAIN/LAUNCHER activity from the manifest, runs it,
 * follows each activity it starts, prints the view tree and writes target/screenshots/launch-N.png.
 * -Dlaunch.click=id1,id2 taps those views in turn (one screenshot a step). The app talks to the server stand-in
 * (stubserver.StubServer), started here on a free port unless -Dcallshow.server gives another address; the phone's
 * contacts are two made-up ones (Host.addContact).
 * Run: mvn -q test -Dtest=AppLauncher -Dlaunch.click=... (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	private Activity current;
	private int step;

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		if (System.getProperty("callshow.server") == null) {
			Host.startServer();
		}
		System.out.println("server: " + System.getProperty("callshow.server"));
		Host.setupContacts();
		Host.addContact("张三", "13800000011");
		Host.addContact("李四", "13800000012");
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		String name = found.get(0).activityInfo.name;
		System.out.println("launcher: " + name);
		start(main.setClassName(app, name));
		show();
		String clicks = System.getProperty("launch.click", "");
		for (String id : clicks.split(",")) {
			if (id.trim().isEmpty()) continue;
			int resId = current.getResources().getIdentifier(id.trim(), "id", current.getPackageName());
			View v = resId == 0 ? null : current.getWindow().getDecorView().findViewById(resId);
			if (v == null) throw new IllegalArgumentException("no view with id " + id + " in " + current);
			System.out.println("tap: " + id);
			v.performClick();
			settle();
			show();
		}
	}

	/** Builds the activity of the intent and follows what it starts. */
	private void start(Intent intent) throws Exception {
		Class<?> cls = Class.forName(intent.getComponent().getClassName());
		current = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
		System.out.println("activity: " + cls.getName());
		settle();
	}

	/** Lets time pass (delayed posts run) and follows a started activity. */
	private void settle() throws Exception {
		Host.runServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(current).getNextStartedActivity();
		if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			if (next.getComponent() == null) {
				ResolveInfo info = current.getPackageManager().resolveActivity(next, 0);
				if (info == null) {
					System.out.println("started outside the app: " + next);
					return;
				}
				next.setClassName(current, info.activityInfo.name);
			}
			start(next);
		}
	}

	private void show() throws Exception {
		View decor = current.getWindow().getDecorView();
		print(decor, "");
		step++;
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		File out = new File(dir, "launch-" + step + ".png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("screenshot: " + out.getPath());
	}

	private static void print(View v, String indent) {
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
		if (v.getId() > 0) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(v.getId());
			}
		}
		line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
				.append(v.getWidth()).append('x').append(v.getHeight()).append(']');
		if (v.getVisibility() != View.VISIBLE) line.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			line.append(" \"").append(((TextView) v).getText()).append('"');
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
		}
	}
}
