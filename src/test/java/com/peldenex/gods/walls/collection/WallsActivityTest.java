/*
 * Checks the wallpaper browser and its save screen. It covers stepping through the 31 wallpapers
 * with next and previous, restoring the position from shared preferences, the back transition, and
 * saving the shown image. The helpers tap a view and then advance the main looper so that posted
 * work runs. They also read back which resource a view's background came from.
 */
package com.peldenex.gods.walls.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallsActivityTest {
	/**
	 * Gives the resource id that the view's background drawable was created from, read through its
	 * Robolectric shadow; this is how the tests tell which wallpaper is shown.
	 */
	private static int shown(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Running two seconds of main-looper time lets work posted by the click finish before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void browsesAllWallpapersWithinBounds() {
		WallsActivity activity = Robolectric.buildActivity(WallsActivity.class).setup().get();
		Button previous = activity.findViewById(R.id.previous), next = activity.findViewById(R.id.next);
		assertFalse(previous.hasOnClickListeners());
		assertEquals(Color.GRAY, previous.getCurrentTextColor());
		// Starting at diwali1, 30 taps reach diwali31, and each step must show diwali followed by
		// i.
		for (int i = 2; i <= 31; i++) {
			tap(activity, R.id.next);
			assertEquals(activity.getResources().getIdentifier("diwali" + i, "drawable", activity.getPackageName()), shown(activity, R.id.message_id));
		}
		// At the last wallpaper, next is disabled the way previous was at the first, and it shows
		// target_button_select.
		assertFalse(next.hasOnClickListeners());
		assertEquals(Color.GRAY, next.getCurrentTextColor());
		assertEquals(R.drawable.target_button_select, shown(activity, R.id.next));
		tap(activity, R.id.previous);
		assertEquals(R.drawable.diwali30, shown(activity, R.id.message_id));
		assertTrue(next.hasOnClickListeners());
	}

	@Test
	public void keepsPositionAcrossRestarts() {
		// As an app built for the platform it runs on.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION.SDK_INT;
		ActivityController<WallsActivity> first = Robolectric.buildActivity(WallsActivity.class).setup();
		tap(first.get(), R.id.next);
		first.pause().stop().destroy();
		// A fresh activity created after destroy opens at wallpaper 2, so the position survived
		// through preferences.
		assertEquals(R.drawable.diwali2, shown(Robolectric.buildActivity(WallsActivity.class).setup().get(), R.id.message_id));

		// A stored 40 is out of range for 31 wallpapers, so the activity must fall back to
		// diwali1.
		first.get().getSharedPreferences("SMSCOLLECTION", Context.MODE_PRIVATE).edit().putInt("CURRENTVAL", 40).commit();
		assertEquals(R.drawable.diwali1, shown(Robolectric.buildActivity(WallsActivity.class).setup().get(), R.id.message_id));
	}

	@Test
	public void backFinishesWithSlideRight() {
		WallsActivity activity = Robolectric.buildActivity(WallsActivity.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.slide_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void savesTheShownWallpaper() throws Exception {
		WallsActivity walls = Robolectric.buildActivity(WallsActivity.class).setup().get();
		tap(walls, R.id.next);
		tap(walls, R.id.next);
		// Two next taps from 1 land on 3, so send must pass SAVED as 3.
		tap(walls, R.id.send);
		Intent intent = shadowOf(walls).getNextStartedActivity();
		assertEquals(3, intent.getIntExtra("SAVED", 0));
		SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
		assertEquals(R.drawable.diwali3, shown(save, R.id.wallpaper));
		tap(save, R.id.save);
		File folder = save.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// The saved file must match the source PNG byte for byte, which holds because copy writes
		// the raw resource unchanged.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/diwali3.png")), Files.readAllBytes(new File(folder, "diwali3.png").toPath()));

		// Number 40 has no drawable, so saving shows not_saved and writes no file.
		save = Robolectric.buildActivity(SaveActivity.class, intent.putExtra("SAVED", 40)).setup().get();
		tap(save, R.id.save);
		assertEquals(save.getString(R.string.not_saved), ShadowToast.getTextOfLatestToast());
		assertFalse(new File(folder, "diwali40.png").exists());
	}
}
