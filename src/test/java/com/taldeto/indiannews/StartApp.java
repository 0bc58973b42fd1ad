package com.taldeto.indiannews;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as the launcher would, and prints what the screen
 * shows: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		MainActivity activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(activity.getActionBar().getTitle());
		ListView list=(ListView) activity.findViewById(android.R.id.list);
		for(int i=0;i<list.getCount();i++)
			System.out.println("  "+((NewspapersListItem) list.getItemAtPosition(i)).getName());
	}
}
