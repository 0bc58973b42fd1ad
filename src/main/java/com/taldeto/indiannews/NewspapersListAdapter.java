/*
 * Supplies newspaper rows to a ListView and filters them by a case-insensitive substring of the
 * name. It keeps two references: listItems, the full list given to the constructor, and
 * filteredListItems, which starts as the same list and is swapped for a new filtered list each
 * time the filter publishes. getCount, getItem and getView all read the filtered list, so
 * positions refer to what is shown.
 */
package com.taldeto.indiannews;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NewspapersListAdapter extends BaseAdapter implements Filterable {

	private ArrayList<NewspapersListItem> listItems,filteredListItems;
	
	private Context context;
	/**
	 * One filter instance is created with the adapter and returned by every getFilter call.
	 */
	ListFilter lf=new ListFilter();
	
	//static class to hold the formatting of one item 
	static class NewspapersListHolder {
		ImageView logo;
		TextView name;
	}
	
	//constructor of adapter
	public NewspapersListAdapter(Context context, ArrayList<NewspapersListItem> list) {
		this.context = context;
		filteredListItems=list;
		listItems=list;
		
	}

	//get number of items in the list
	@Override
	public int getCount() {
		return filteredListItems.size();
	}

	//get the particular item
	@Override
	public Object getItem(int position) {
		return filteredListItems.get(position);
	}

	//indexing of items
	@Override
	public long getItemId(int position) {
		// The id is the position in the filtered list, so it changes when the filter does.
		return position;
	}

	//creating each item of ListView
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewspapersListHolder holder;
		// A recycled row already carries its holder in the tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView==null) {
					
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
			convertView = inflater.inflate(R.layout.newspapers_list_item,null);
			holder = new NewspapersListHolder();
			
			holder.logo = (ImageView) convertView.findViewById(R.id.logo);			
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (NewspapersListHolder) convertView.getTag();
		}

		holder.logo.setImageResource(filteredListItems.get(position).getLogo());
		holder.name.setText(filteredListItems.get(position).getName());
		
		return convertView;
	}


@Override
public Filter getFilter() {
	Log.d("NewsListAda","getFilter");
	return lf;
}

class ListFilter extends Filter{
	
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		
		// Lowercasing both sides makes the match case-insensitive: the query "TIMES" becomes
		// "times" and matches any name containing "Times". An empty query matches every name and
		// restores the full list.
		String filterString=constraint.toString().toLowerCase();
		Log.d("NewsListAda",constraint.toString());
		Log.d("NewsListAda",filterString);
		Log.d("NewsListAda", "performFilterng");
		FilterResults  results=new FilterResults();
		
		
		// Filtering always starts from listItems, the full list, so a new query never works on an
		// earlier filtered result.
		List<NewspapersListItem> list=listItems;
		if(listItems==null)
			Log.d("NewLisAda", "listItems null");
		int count=list.size();
		
		
		ArrayList<NewspapersListItem> nlist=new ArrayList<NewspapersListItem>(count);
		
		String filterableString;
		for(int i=0;i<count;i++)
		{
			filterableString= list.get(i).getName();
			Log.d("NewLisAda",filterableString);
			if(filterableString.toLowerCase().contains(filterString))
			{
				Log.d("NLA",filterableString+" contains "+filterString);
				nlist.add(list.get(i));
			}
		}
		results.values=nlist;
		results.count=nlist.size();
		Log.d("NewLisAda",count+"");
		
		
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		Log.d("NewsListAda", "publishResults");
		// publishResults runs on the UI thread after performFiltering; the new list replaces the
		// shown one before the ListView is told to redraw.
		filteredListItems= (ArrayList<NewspapersListItem>) results.values;
		Log.d("NewLisAda",filteredListItems.size()+"");
		notifyDataSetChanged();
	}
	
	
}
}
