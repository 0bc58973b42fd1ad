/*
 * Drives the paper list of MainActivity under Robolectric. Each test builds and sets up a fresh
 * activity, then acts through the search view, item clicks, the multiple-choice action mode and
 * the settings menu. favList is static and outlives each activity, so start clears it before
 * building. list() lays the ListView out by hand so its rows exist as children, and names() reads
 * the name text of those children.
 */
package com.taldeto.indiannews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewspapersListTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		MainActivity.favList.clear();
		controller=Robolectric.buildActivity(MainActivity.class).setup();
		activity=controller.get();
	}

	ListView list() {
		ListView list=(ListView) activity.findViewById(android.R.id.list);
		// A ListView has no child rows until it is measured and laid out; a 4000-pixel height
		// leaves room for all thirteen rows the first test expects.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	List<String> names() {
		ListView list=list();
		List<String> names=new ArrayList<String>();
		// Counts laid-out children rather than the adapter's items, so the lists compared are the
		// rows actually on screen.
		for(int i=0;i<list.getChildCount();i++)
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
		return names;
	}

	void search(String query) {
		SearchView searchView=(SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();
		searchView.setQuery(query, false);
		// The filter result reaches the list through a posted message, so the main looper must run
		// before names() reads the rows.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startShowsTheThirteenPapersWithTheirLogos() {
		assertEquals("Newspaper World", activity.getActionBar().getTitle());
		assertEquals(Arrays.asList("Dainik Bhaskar", "Dainik Jagran", "Deccan Chronicle", "DNA", "Hindustan Times",
				"Los Angeles Times", "Mid Day", "The Daily Californian", "The Guardian", "The Hindu", "The New York Times",
				"The Statesman", "The Times of India"), names());
		ListView list=list();
		for(int i=0;i<list.getChildCount();i++)
			assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.logo)).getDrawable());
	}

	@Test
	public void searchFiltersByPartOfTheNameAndAnEmptyQueryShowsAll() {
		search("TIMES");
		// The assertion comes after a pause and resume, so it checks that the typed filter is
		// still applied when the activity returns.
		controller.pause().resume();
		assertEquals(Arrays.asList("Hindustan Times", "Los Angeles Times", "The New York Times", "The Times of India"), names());
		search("");
		assertEquals(13, names().size());
	}

	@Test
	public void aTapInAFilteredListOpensThePaperShown() {
		search("TIMES");
		// Position 0 here is the first filtered row; the expected title shows the tap maps to the
		// filtered item, not to row 0 of the full list.
		list().performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("Hindustan Times", activity.getActionBar().getTitle());
	}

	@Test
	public void favouriteAddsTheCheckedPapers() {
		ListView list=list();
		// The long press starts the action mode and checks row 0, and row 2 is checked next,
		// giving two rows in list order: hence "2 Selected" and that favList order.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		list.setItemChecked(2, true);
		// ListView keeps its action mode in a private field, so it is read by reflection.
		ActionMode mode=ReflectionHelpers.getField(list, "mChoiceActionMode");
		assertEquals("2 Selected", mode.getSubtitle().toString());
		mode.getMenu().performIdentifierAction(R.id.fav, 0);
		assertEquals(Arrays.asList("Dainik Bhaskar", "Deccan Chronicle"), MainActivity.favList);
		assertEquals("favourited", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFontStyleChosenInSettingsChangesTheRows() {
		TextView name=(TextView) list().getChildAt(0).findViewById(R.id.name);
		assertEquals(Typeface.MONOSPACE, name.getTypeface());
		shadowOf(activity).clickMenuItem(R.id.settings);
		ShadowLooper.idleMainLooper();
		((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		// Picks the second entry of the style dialog, which the last assertion expects to give the
		// serif face.
		dialog.getListView().performItemClick(null, 1, 1);
		// The click posts this dismiss to the dialog's window, which Robolectric does not run.
		dialog.dismiss();
		ShadowLooper.idleMainLooper();
		// Popping the back stack leaves Settings and shows the list again, whose rows are then
		// rebuilt with the chosen style.
		activity.getFragmentManager().popBackStackImmediate();
		name=(TextView) list().getChildAt(0).findViewById(R.id.name);
		assertEquals(Typeface.SERIF, name.getTypeface());
	}
}
