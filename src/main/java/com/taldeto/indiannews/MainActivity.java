package com.taldeto.indiannews;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * The start: shows NewspapersList in content_frame and holds the names favourited there.
 */
public class MainActivity extends Activity {
	static ArrayList<String> favList=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// After a restart the fragment manager brings back the fragments that were shown.
		if(savedInstanceState==null)
			getFragmentManager().beginTransaction().add(R.id.content_frame, new NewspapersList()).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a paper is shown, Back goes through its page history first.
		SelectedNewspaper snp=(SelectedNewspaper) getFragmentManager().findFragmentByTag("selected");
		if(snp!=null && snp.isVisible() && snp.keyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.settings)
		{
			FragmentTransaction transaction=getFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, new Settings());
			transaction.addToBackStack(null);
			transaction.commit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
