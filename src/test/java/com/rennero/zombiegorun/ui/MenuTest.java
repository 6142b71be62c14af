/*
 * Drives the launcher activity, Menu, through Robolectric and checks level unlocking, the game
 * launch and the ad rules. Progress and the last-interstitial time live in preferences, and the
 * static fields Menu.levels and Menu.showAd are reset or read around each start. The tap helper
 * clears started activities first, so each check sees only what one click or start launched.
 */
package com.rennero.zombiegorun.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.rennero.adclient.LocalAd;
import com.rennero.zombiegorun.R;
import com.rennero.zombiegorun.ZombieRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Menu keeps the time of the last interstitial here under "lastad"; the ad test reads it.
	 */
	private final SharedPreferences ads = app.getSharedPreferences("ADS", Context.MODE_PRIVATE);

	/**
	 * Starting from the package's launch intent also proves that Menu is the launcher entry.
	 */
	private Intent launcher() {
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	private ActivityController<Menu> start() {
		return Robolectric.buildActivity(Menu.class, launcher()).setup();
	}

	private ImageView button(Menu menu, int n) {
		// Ids are looked up by name from levelbtn1 to levelbtn6, so a missing button gives a null
		// view.
		return menu.findViewById(app.getResources().getIdentifier("levelbtn" + n, "id", app.getPackageName()));
	}

	private int image(ImageView view) {
		// Drawables are compared by the resource id Robolectric recorded when each was created.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private Intent tap(ImageView view) {
		shadowOf(app).clearNextStartedActivities();
		view.performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void startsFromTheLauncherWithTheStarterLayout() {
		// With -1 as the start value, a value of 0 or more afterwards shows that creating Menu
		// sets levels.
		Menu.levels = -1;
		assertEquals(Menu.class.getName(), launcher().getComponent().getClassName());
		Menu menu = start().get();
		for (int n = 1; n <= 6; n++)
			assertNotNull(button(menu, n));
		assertTrue(Menu.levels >= 0);
	}

	@Test
	public void levelsUnlockAsTheyAreReachedAndStartTheGame() {
		Menu menu = start().get();
		assertEquals(0, Menu.levels);
		for (int n = 2; n <= 6; n++)
			assertEquals(R.drawable.locked, image(button(menu, n)));
		// A locked level must start nothing, so tap returns null.
		assertNull(tap(button(menu, 2)));
		assertEquals(ZombieRun.class.getName(), tap(button(menu, 1)).getComponent().getClassName());
		// A second start reads the progress from the first tap, so level 2 opens and level 3 stays
		// locked.
		menu = start().get();
		assertEquals(R.drawable.level2, image(button(menu, 2)));
		assertEquals(R.drawable.locked, image(button(menu, 3)));
		Intent game = tap(button(menu, 2));
		assertEquals(ZombieRun.class.getName(), game.getComponent().getClassName());
		Robolectric.buildActivity(ZombieRun.class, game).setup();
	}

	@Test
	public void interstitialAtMostEvery70sElseTheLocalAdOfAnAppNotInstalled() {
		start();
		// The first start records a time and shows the interstitial, which opens no activity.
		long last = ads.getLong("lastad", 0);
		assertTrue(last > 0);
		assertNull(shadowOf(app).getNextStartedActivity());
		// An immediate restart keeps the time unchanged and opens the first catalogue entry of
		// LocalAd instead.
		start();
		assertEquals(last, ads.getLong("lastad", 0));
		Intent ad = shadowOf(app).getNextStartedActivity();
		assertEquals(LocalAd.class.getName(), ad.getComponent().getClassName());
		ImageView view = (ImageView) shadowOf(Robolectric.buildActivity(LocalAd.class, ad).setup().get()).getContentView();
		assertEquals(LocalAd.images[0], image(view));
		Intent open = tap(view);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(LocalAd.urls[0], open.getDataString());

		// Once the advertised app is installed, no local ad is started.
		PackageInfo installed = new PackageInfo();
		installed.packageName = LocalAd.apps[0];
		shadowOf(app.getPackageManager()).installPackage(installed);
		start();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void showAdFalseSkipsEveryAdOnce() {
		// The false value skips the ad without recording a time, and the start sets it back to
		// true.
		Menu.showAd = false;
		start();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(ads.contains("lastad"));
		assertTrue(Menu.showAd);
	}

	@Test
	public void bannerFollowsThePauseResumeAndDestroyOfMenu() {
		ActivityController<Menu> menu = start();
		// Menu's field must be the laid-out banner, because pause, resume and destroy are
		// forwarded to it.
		assertSame(menu.get().findViewById(R.id.adView), menu.get().adView);
		menu.pause().resume().destroy();
	}
}
