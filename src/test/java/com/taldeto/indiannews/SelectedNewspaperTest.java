/*
 * Opens one paper from the list in a fresh MainActivity and drives SelectedNewspaper's web view
 * through its Robolectric shadow. The shadow hands back the web view and chrome clients that the
 * fragment installed, so tests call their callbacks directly. They then read the last loaded URL,
 * the last loaded data and the goBack count. open() clicks a row and runs the main looper so the
 * fragment transaction completes before the webkit view is looked up.
 */
package com.taldeto.indiannews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SelectedNewspaperTest {
	/**
	 * Row index, counting from 0, of that paper in the list order that NewspapersListTest checks.
	 */
	static final int GUARDIAN=8;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		controller=Robolectric.buildActivity(MainActivity.class).setup();
		activity=controller.get();
	}

	WebView open(int position) {
		((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		return (WebView) activity.findViewById(R.id.webkit);
	}

	@Test
	public void openingAPaperLoadsItsSiteAndItsLinks() {
		WebView web=open(GUARDIAN);
		ShadowWebView shadow=shadowOf(web);
		assertEquals("The Guardian", activity.getActionBar().getTitle());
		assertEquals("http://theguardian.com", shadow.getLastLoadedUrl());
		View progress=activity.findViewById(R.id.progressBar);
		// Progress below 100 must show the bar, and 100 must hide it again.
		shadow.getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.INVISIBLE, progress.getVisibility());
		// True means the client took the link and loaded it in this same view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://theguardian.com/world"));
		assertEquals("http://theguardian.com/world", shadow.getLastLoadedUrl());
		// After a pause and resume, the last URL is still the followed link, not the paper's home
		// page.
		controller.pause().resume();
		assertEquals("http://theguardian.com/world", shadow.getLastLoadedUrl());
	}

	@Test
	public void anUnknownNameShowsTheErrorPage() {
		SelectedNewspaper snp=new SelectedNewspaper();
		Bundle b=new Bundle();
		b.putString("paper", "The Daily Planet");
		snp.setArguments(b);
		// The tag "selected" is the one MainActivity.onKeyDown looks up.
		activity.getFragmentManager().beginTransaction().replace(R.id.content_frame, snp, "selected").commit();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(snp.browser).getLastLoadData().data.contains("Something went wrong"));
	}

	@Test
	public void reloadAfterTheErrorPageLoadsThePaperAgain() {
		WebView web=open(GUARDIAN);
		ShadowWebView shadow=shadowOf(web);
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://theguardian.com/world");
		shadow.getWebViewClient().onReceivedError(web, -2, "offline", "http://theguardian.com/world");
		assertTrue(shadow.getLastLoadData().data.contains("Check your Network"));
		shadowOf(activity).clickMenuItem(R.id.reload);
		// Reload goes to the paper's home page, not to the link that failed.
		assertEquals("http://theguardian.com", shadow.getLastLoadedUrl());
	}

	@Test
	public void backGoesBackOnePageOnlyWhenThereIsHistory() {
		WebView web=open(GUARDIAN);
		ShadowWebView shadow=shadowOf(web);
		KeyEvent back=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// With an empty history, Back must not reach goBack.
		assertEquals(0, shadow.getGoBackInvocations());
		// Two history entries let the view report that it can go back.
		shadow.pushEntryToHistory("http://theguardian.com");
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://theguardian.com/world");
		shadow.pushEntryToHistory("http://theguardian.com/world");
		// True means the fragment used the key and MainActivity does not finish.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadow.getGoBackInvocations());
	}
}
