/*
 * Shows the preference screen defined in R.xml.settings; the change callback has an empty body, so
 * changes take effect only where other code reads the stored values.
 */
package com.taldeto.indiannews;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class Settings extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener{
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        addPreferencesFromResource(R.xml.settings);
	    }
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}
}
