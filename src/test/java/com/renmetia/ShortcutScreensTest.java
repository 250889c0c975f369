package com.renmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The offline jobs: the splash screen, the home list, the areas, the tutorial pages, menu and ads. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutScreensTest {

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		CommonLib.AppOpt = 1;
		iCMSWebservice.ShowAds = true;
		network(true);
	}

	/** Sets Robolectric's mobile and wifi networks, named as a device names them. */
	static void network(boolean connected) {
		ShadowConnectivityManager networks = shadowOf(
				RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
		String[] names = { "MOBILE", "WIFI" };
		for (int type = ConnectivityManager.TYPE_MOBILE; type <= ConnectivityManager.TYPE_WIFI; type++) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(
					connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true,
					connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			ReflectionHelpers.setField(info, "mTypeName", names[type]);
			networks.setNetworkInfo(type, info);
			networks.setActiveNetworkInfo(connected ? info : null);
		}
	}

	static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	static Object cell(ListActivity activity, int row, String key) {
		return ((Map<?, ?>) activity.getListView().getAdapter().getItem(row)).get(key);
	}

	static Intent tap(ListActivity activity, int row) {
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		View view = adapter.getView(row, null, list);
		list.performItemClick(view, row, adapter.getItemId(row));
		return next(activity);
	}

	@Test
	public void launcherOpensHomeListWithElevenRows() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
		assertEquals(2, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
				new Intent(launch).setComponent(null).setPackage(launch.getComponent().getPackageName()), 0).size());
		Intent home = next(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get());
		assertOpens(SoftwareListActivity.class, home);

		SoftwareListActivity list = Robolectric.buildActivity(SoftwareListActivity.class, home).setup().get();
		assertEquals(11, list.getListAdapter().getCount());
		StringBuilder shown = new StringBuilder(list.getTitle() + ":");
		for (int i = 0; i < 11; i++) {
			shown.append(" | ").append(cell(list, i, "SOFTWARES_NAME"));
		}
		System.out.println(shown);
		assertEquals("File Menu", cell(list, 1, "SOFTWARES_NAME"));
		assertEquals(String.valueOf(R.drawable.appicon48), cell(list, 1, "SOFTWARES_IMG"));
		assertEquals("", cell(list, 1, "SOFTWARES_DESC"));
	}

	@Test
	public void splashOpensTheScreenThatFormIdNames() {
		assertOpens(SoftwareListActivity.class, next(start(SplashScreenActivity.class, "form_id", "softwarelist")));
		Intent areas = next(start(SplashScreenActivity.class, "form_id", "softwarearealist", "SOFTWARES_ID", "7"));
		assertOpens(SoftwareAreasListActivity.class, areas);
		assertEquals("7", areas.getStringExtra("SOFTWARES_ID"));
		Intent shortcuts = next(start(SplashScreenActivity.class,
				"form_id", "shortcutlist", "SOFTWARES_ID", "7", "SOFTWAREAREA_ID", "8"));
		assertOpens(ShortCutListActivity.class, shortcuts);
		assertEquals("8", shortcuts.getStringExtra("SOFTWAREAREA_ID"));
		Intent shortcuts2 = next(start(SplashScreenActivity.class,
				"form_id", "shortcutlist2", "SOFTWAREAREA_ID", "8", "SHORTCUTS_ID", "9"));
		assertOpens(ShortCutListActivity2.class, shortcuts2);
		assertEquals("9", shortcuts2.getStringExtra("SHORTCUTS_ID"));
		assertOpens(SoftwareListActivity.class, next(start(SplashScreenActivity.class, "form_id", "grouplist")));
	}

	@Test
	public void splashWithoutNetworkOpensHomeListWhateverFormIdAsks() {
		network(false);
		Intent home = next(start(SplashScreenActivity.class, "form_id", "softwarearealist", "SOFTWARES_ID", "7"));
		assertOpens(SoftwareListActivity.class, home);
	}

	@Test
	public void tapOnHomeRowOpensItsAreas() {
		Intent areas = tap(start(SoftwareListActivity.class), 1);
		assertOpens(SoftwareAreasListActivity.class, areas);
		assertEquals("7", areas.getStringExtra("SOFTWARES_ID"));
		assertEquals("File Menu", areas.getStringExtra("SOFTWARES_NAME"));
	}

	@Test
	public void tapOnHomeRowWithAppOpt2OpensItsTutorial() {
		CommonLib.AppOpt = 2;
		Intent tutorial = tap(start(SoftwareListActivity.class), 1);
		assertOpens(TutorialActivity.class, tutorial);
		assertEquals("2", tutorial.getStringExtra("SOFTWARES_ID"));
		assertEquals("Concepts & Terminology", tutorial.getStringExtra("SOFTWARES_NAME"));
	}

	@Test
	public void areasListNumbersTheRowsOfThatSoftware() {
		SoftwareAreasListActivity areas = start(SoftwareAreasListActivity.class, "SOFTWARES_ID", "7",
				"SOFTWARES_NAME", "File Menu");
		assertEquals(8, areas.getListAdapter().getCount());
		assertEquals("1.", cell(areas, 0, "SOFTWAREAREA_NO"));
		assertEquals("New -> CTRL + N", cell(areas, 0, "SOFTWAREAREA_NAME"));
		assertEquals("File Menu", areas.getTitle());
	}

	@Test
	public void areasListOfUnknownSoftwareIsEmpty() {
		assertEquals(0, start(SoftwareAreasListActivity.class, "SOFTWARES_ID", "999").getListAdapter().getCount());
	}

	@Test
	public void tutorialShowsTheBundledPageOfItsId() throws Exception {
		TutorialActivity tutorial = start(TutorialActivity.class, "SOFTWARES_ID", "2",
				"SOFTWARES_NAME", "Concepts & Terminology");
		WebView page = tutorial.findViewById(R.id.WebView);
		assertEquals("file:///android_asset/2.htm", shadowOf(page).getLastLoadedUrl());
		assertEquals("Concepts & Terminology", tutorial.getTitle());
		try (InputStream in = tutorial.getAssets().open("2.htm")) {
			assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Concepts &amp; Terminology"));
		}
		WebView intro = start(TutorialActivity.class, "SOFTWARES_ID", "1").findViewById(R.id.WebView);
		assertEquals("file:///android_asset/Introduction.htm", shadowOf(intro).getLastLoadedUrl());
	}

	@Test
	public void settingMenuItemOpensHomeList() {
		SoftwareAreasListActivity areas = start(SoftwareAreasListActivity.class, "SOFTWARES_ID", "7");
		assertTrue(shadowOf(areas).clickMenuItem(R.id.setting));
		assertOpens(SoftwareListActivity.class, next(areas));
	}

	@Test
	public void bannerIsHiddenWhereShowAdsIsOff() {
		assertEquals(View.VISIBLE, start(TutorialActivity.class, "SOFTWARES_ID", "1").findViewById(R.id.adView).getVisibility());
		iCMSWebservice.ShowAds = false;
		assertEquals(View.GONE, start(TutorialActivity.class, "SOFTWARES_ID", "1").findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void adButtonComesBackThroughSplashToItsScreen() {
		SoftwareAreasListActivity areas = start(SoftwareAreasListActivity.class, "SOFTWARES_ID", "7");
		areas.findViewById(R.id.btnTriggerAd).performClick();
		Intent splash = next(areas);
		assertOpens(SplashScreenActivity.class, splash);
		Intent back = next(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get());
		assertOpens(SoftwareAreasListActivity.class, back);
		assertEquals("7", back.getStringExtra("SOFTWARES_ID"));
		assertNull(next(areas));
	}
}
