/*
 * Shows the newspaper list with an ad banner, a search box that filters it, and a multi-select
 * mode that adds papers to MainActivity.favList. onCreateView stores the ListView, and onResume,
 * which runs after it, builds the items and attaches the adapter and listeners to that view.
 * Tapping a row opens SelectedNewspaper with the paper's name as its argument. A long press enters
 * multi-choice mode, whose action bar copies the checked names into the shared favList. The search
 * listener reads the adapter field, which stays null until the first onResume.
 */
package com.taldeto.indiannews;

import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NewspapersList extends ListFragment {// provides View for displaying list of newspapers available
	ListView listview;
	NewspapersListAdapter adap;
	//array adapter to display data onto ListView
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null on a first start, so the put throws and the exception is
        // swallowed; on a restore the current favList is written into the incoming bundle.
        try{
        	savedInstanceState.putStringArrayList("fav", MainActivity.favList);
        }catch(NullPointerException e){}
    }
	@Override
	public void onResume() {
		super.onResume();
        getActivity().getActionBar().setTitle("Newspaper World");
		//font style changed as per user's preference
		theme();
		
		//array creation
		String[] name=getResources().getStringArray(R.array.newspapers_name);
		// Names and logos are read by the same index, so entry i of each array must describe the
		// same paper; getResourceId returns -1 when a slot holds no resource.
		TypedArray logo=getResources().obtainTypedArray(R.array.newspapers_logo);		
		ArrayList<NewspapersListItem> list=new ArrayList<NewspapersListItem>();
		// Only indices 0 to 12 are read, so both arrays need at least 13 entries and any extra
		// entries are never shown; SelectedNewspaper maps these same indices to URLs.
		list.add(new NewspapersListItem(name[0],logo.getResourceId(0, -1)));
		list.add(new NewspapersListItem(name[1],logo.getResourceId(1, -1)));
		list.add(new NewspapersListItem(name[2],logo.getResourceId(2, -1)));
		list.add(new NewspapersListItem(name[3],logo.getResourceId(3, -1)));
		list.add(new NewspapersListItem(name[4],logo.getResourceId(4, -1)));
		list.add(new NewspapersListItem(name[5],logo.getResourceId(5, -1)));
		list.add(new NewspapersListItem(name[6],logo.getResourceId(6, -1)));
		list.add(new NewspapersListItem(name[7],logo.getResourceId(7, -1)));
		list.add(new NewspapersListItem(name[8],logo.getResourceId(8, -1)));
		list.add(new NewspapersListItem(name[9],logo.getResourceId(9, -1)));
		list.add(new NewspapersListItem(name[10],logo.getResourceId(10, -1)));
		list.add(new NewspapersListItem(name[11],logo.getResourceId(11, -1)));
		list.add(new NewspapersListItem(name[12],logo.getResourceId(12, -1)));
		logo.recycle();
		// The adapter is built only for a new list view, so a search filter lasts over a resume.
		if(listview.getAdapter()==null)
		{
			adap = new NewspapersListAdapter(getActivity(), list);
			listview.setAdapter(adap);
		}
		
		listview.setOnItemLongClickListener(lcListener);
		listview.setMultiChoiceModeListener(mcListener);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {		
		// listview is assigned here, and onResume relies on it being set, since the lifecycle runs
		// this method first.
		View v=inflater.inflate(R.layout.newspaper_list, container, false);
		AdView mAdView = (AdView) v.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		setHasOptionsMenu(true);
		listview=(ListView) v.findViewById(android.R.id.list);

		return v;
	}
		

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {//method called when clicked on particular item in the list
		// getItemAtPosition goes through the adapter's filtered list, so after a search position 0
		// is the first match, not the first paper in the array.
		NewspapersListItem paper=(NewspapersListItem) listview.getItemAtPosition(position);
		try{
			SelectedNewspaper snp=new SelectedNewspaper();
			Bundle b=new Bundle();
			// SelectedNewspaper reads this name under the same key and looks up its index in the
			// names array to pick a URL.
			b.putString("paper", paper.getName());
			snp.setArguments(b);
			FragmentTransaction transaction=getFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, snp,"selected");
			// Putting the swap on the back stack lets Back return to this list.
			transaction.addToBackStack(null);
			transaction.commit();
		}catch(Exception e)
		{
		}
	}

	@Override
	public void onPause() {
		super.onPause();		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("fav", MainActivity.favList);
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops any items already in the menu, so only the search widget's items
		// remain.
		menu.clear();
		inflater.inflate(R.menu.search_widget, menu);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		try{
			 searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		}catch(NullPointerException e)
		{
			
		}
   
		 SearchView.OnQueryTextListener tl = new SearchView.OnQueryTextListener() {
			 
			@Override
			public boolean onQueryTextChange(String newText) {
				// adap is null until the first onResume builds it, so typing before then filters
				// nothing.
				if(adap!=null)
				adap.getFilter().filter(newText);
				return true;
			}
	
			@Override
			public boolean onQueryTextSubmit(String query) {
				if(adap!=null)
					adap.getFilter().filter(query);
				searchView.setVisibility(View.INVISIBLE);
				 searchView.setVisibility(View.VISIBLE);
				return true;
			}
		};    
		searchView.setOnQueryTextListener(tl);
	}
	private AdapterView.OnItemLongClickListener lcListener= new AdapterView.OnItemLongClickListener(){//set up the listener to start contextual action bar
		@Override
		public boolean onItemLongClick(AdapterView<?> av, View v, int position, long id) {
			
			// Switching to CHOICE_MODE_MULTIPLE_MODAL and then checking the pressed row starts the
			// action mode that mcListener drives.
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);//setting the long press to change the mode
			listview.setItemChecked(position, true);//checking the long pressed item
			return true;
		}    
	};

	private AbsListView.MultiChoiceModeListener mcListener= new AbsListView.MultiChoiceModeListener(){

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			MenuInflater inflater=mode.getMenuInflater();
			inflater.inflate(R.menu.cab, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false; //right now we are not changing anything when the ActionMode is first created

		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			if(item.getItemId()==R.id.fav)
			{
				// The array can hold positions that were later unchecked, so valueAt is tested
				// before use; its keys index the filtered list.
				SparseBooleanArray sba=listview.getCheckedItemPositions(); //getting a handle on the items that are checked
				for(int i=0;i<sba.size();i++)//cycle through each item in the SparseBooleanArray returned by listview
				{
					if(sba.valueAt(i))//check to see if it is selected
					{
						NewspapersListItem paper=(NewspapersListItem)listview.getItemAtPosition(sba.keyAt(i)); //getItemAtPosition is passed our key value
						MainActivity.favList.add(paper.getName());
					}


				}
			}
			// Every action item, not only fav, ends by replacing this fragment with a fresh
			// NewspapersList whose new ListView gets a new adapter, so the selection and any
			// search filter are gone.
			FragmentTransaction transaction=getFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, new NewspapersList());
			transaction.addToBackStack(null);
			transaction.commit();
			Toast.makeText(getActivity(), "favourited", Toast.LENGTH_SHORT).show();					
			mode.finish();
			return false;		
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			
		}

		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position,long id, boolean checked) {
			// The count comes from the list, so it already includes this change; for example three
			// checked rows give the subtitle "3 Selected".
			int checkedCount=listview.getCheckedItemCount();		
			switch(checkedCount)
			{	
				case 0:
					mode.setSubtitle(null);
					break;
				case 1:
					mode.setSubtitle("1 Selected");
					break;
				default:
					mode.setSubtitle(""+checkedCount+ " Selected");
				
			} 
		}};
		
	/**
	 * Reads the fontstyle preference, defaulting to "2", and switches on its first character: '0'
	 * picks Font1, '1' Font2, '2' Font3, and any other character leaves the activity's theme as it
	 * is. It runs from onResume, after the views are inflated.
	 */
	public void theme(){//setting the font style
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		switch(sharedPref.getString("fontstyle", "2").charAt(0)){
			case '0': getActivity().setTheme(R.style.Font1);
			break;
			case '1': getActivity().setTheme(R.style.Font2);
			break;
			case '2': getActivity().setTheme(R.style.Font3);
			break;
		}
	}

}
