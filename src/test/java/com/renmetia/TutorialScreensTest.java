package com.renmetia;

import static com.renmetia.ShortcutScreensTest.assertOpens;
import static com.renmetia.ShortcutScreensTest.cell;
import static com.renmetia.ShortcutScreensTest.network;
import static com.renmetia.ShortcutScreensTest.next;
import static com.renmetia.ShortcutScreensTest.start;
import static com.renmetia.ShortcutScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.renmetia.helper.iCMSWebservice;
import com.sun.net.httpserver.HttpServer;

import happypt.knk.AudacityLite.shortcuts.R;

import icms.IcmsServer;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The online jobs, against the iCMS stand-in of stubs/icms on the port of icms_url. */
@RunWith(RobolectricTestRunner.class)
public class TutorialScreensTest {

	static final String NETWORK_MESSAGE = "Please make sure that your device has network connectivity.";
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		server = IcmsServer.start(8089, Paths.get("stubs/icms/icms-data.tsv"));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		network(true);
		iCMSWebservice.IsPublish = false;
		iCMSWebservice.ShowAds = true;
		iCMSWebservice.AppLevel = 3;
		iCMSWebservice.PageIdx = 0;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Keeps the screens' background tasks back, as a slow server would, until runHeld. */
	static List<Runnable> holdBackgroundWork() {
		List<Runnable> held = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		return held;
	}

	static void runHeld(List<Runnable> held) {
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashOpensTutorialsListWhenProductIsPublished() {
		List<Runnable> background = holdBackgroundWork();
		SplashScreenActivity splash = start(SplashScreenActivity.class, "form_id", "tutorialslist");
		assertNull(next(splash));
		runHeld(background);
		assertOpens(MainActivity.class, next(splash));
		assertTrue(iCMSWebservice.IsPublish);
	}

	@Test
	public void splashStaysWhenProductIsNotPublished() throws Exception {
		server.stop(0);
		Path data = Files.createTempFile("icms", ".tsv");
		Files.writeString(data, "product\t16\tfalse\ttrue\t3\n");
		server = IcmsServer.start(8089, data);
		assertNull(next(start(SplashScreenActivity.class, "form_id", "tutorialslist")));
	}

	@Test
	public void tutorialsListShowsClassesAndTapOpensTheirGroups() {
		List<Runnable> background = holdBackgroundWork();
		MainActivity main = start(MainActivity.class);
		assertEquals(0, main.getListView().getAdapter().getCount());
		runHeld(background);
		assertEquals(2, main.getListView().getAdapter().getCount());
		assertEquals("Editing audio", cell(main, 1, "name"));
		Intent groups = tap(main, 1);
		assertOpens(GroupListActivity.class, groups);
		assertEquals("2", groups.getStringExtra("id"));
		assertEquals("Editing audio", groups.getStringExtra("name"));
	}

	@Test
	public void tutorialsListWithoutNetworkSaysSoAndStaysEmpty() {
		network(false);
		MainActivity main = start(MainActivity.class);
		assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
		assertEquals(0, main.getListView().getAdapter().getCount());
	}

	@Test
	public void serverDownGivesTheNetworkMessage() {
		server.stop(0);
		start(MainActivity.class);
		assertEquals(NETWORK_MESSAGE, ShadowToast.getTextOfLatestToast());
		start(NewsListActivity.class, "id", "1", "name", "Recording");
		assertEquals(NETWORK_MESSAGE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void groupsOfAClassOpenTheirNewsList() {
		GroupListActivity groups = start(GroupListActivity.class, "id", "1", "name", "Getting started");
		assertEquals(2, groups.getListAdapter().getCount());
		Intent news = tap(groups, 1);
		assertOpens(NewsListActivity.class, news);
		assertEquals("2", news.getStringExtra("id"));
		assertEquals("Projects", news.getStringExtra("name"));
	}

	@Test
	public void groupsScreenAtAppLevel21ListsNewsThatOpenTheItem() {
		iCMSWebservice.AppLevel = 21;
		GroupListActivity groups = start(GroupListActivity.class, "id", "2", "name", "Projects");
		assertEquals(2, groups.getListAdapter().getCount());
		Intent item = tap(groups, 0);
		assertOpens(NewsActivity.class, item);
		assertEquals("http://localhost:8089/news/13.html", item.getStringExtra("newsourl"));
	}

	@Test
	public void groupsScreenAtAppLevel2ListsGroupsThatOpenNothing() {
		iCMSWebservice.AppLevel = 2;
		GroupListActivity groups = start(GroupListActivity.class, "id", "1", "name", "Getting started");
		assertEquals("Recording", cell(groups, 0, "name"));
		assertNull(tap(groups, 0));
	}

	@Test
	public void newsListShowsFirstPageUnderGroupNameAndTapOpensTheItem() {
		NewsListActivity news = start(NewsListActivity.class, "id", "2", "name", "Projects");
		assertEquals("Projects", news.getTitle());
		assertEquals(2, news.getListAdapter().getCount());
		Intent item = tap(news, 1);
		assertOpens(NewsActivity.class, item);
		assertEquals("14", item.getStringExtra("id"));
		assertEquals("Exporting to MP3", item.getStringExtra("name"));
		assertEquals("", item.getStringExtra("newsourl"));
		assertEquals("http://localhost:8089/news/14.html", item.getStringExtra("videourl"));
	}

	@Test
	public void newsListPagesByPageIdx() {
		assertEquals(10, start(NewsListActivity.class, "id", "1", "name", "Recording").getListAdapter().getCount());
		iCMSWebservice.PageIdx = 1;
		NewsListActivity second = start(NewsListActivity.class, "id", "1", "name", "Recording");
		assertEquals(2, second.getListAdapter().getCount());
		assertEquals("11", cell(second, 0, "id"));
	}

	@Test
	public void newsItemShowsItsPageElseItsVideo() throws Exception {
		NewsActivity news = start(NewsActivity.class, "id", "13", "name", "Saving a project",
				"newsourl", "http://localhost:8089/news/13.html", "videourl", "");
		assertEquals("Saving a project", news.getTitle());
		String url = shadowOf((WebView) news.findViewById(R.id.WebView)).getLastLoadedUrl();
		assertEquals("http://localhost:8089/news/13.html", url);
		assertTrue(new Scanner(new URL(url).openStream()).useDelimiter("\\A").next().contains("Saving a project"));
		NewsActivity video = start(NewsActivity.class, "id", "14", "name", "Exporting to MP3",
				"newsourl", "", "videourl", "http://localhost:8089/news/14.html");
		WebView page = video.findViewById(R.id.WebView);
		assertEquals("http://localhost:8089/news/14.html", shadowOf(page).getLastLoadedUrl());
	}
}
