/*
 * Shows one newspaper's site in a WebView with an ad banner and a progress bar. onCreateView finds
 * the views. onResume reads the "paper" argument set by NewspapersList, sets the title and
 * configures the WebView. When no page is loaded yet, it loads the URL chosen by the paper's index
 * in the names array and keeps it in url for the reload menu item. keyDown lets a caller route the
 * Back key into the WebView's history.
 */
package com.taldeto.indiannews;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectedNewspaper extends Fragment{
	ProgressBar pb;
	String url;
    WebView browser;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	View v=inflater.inflate(R.layout.selected_newspaper, container, false);
    	AdView mAdView = (AdView) v.findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
    	browser=(WebView) v.findViewById(R.id.webkit);
    	pb=(ProgressBar) v.findViewById(R.id.progressBar);
    	setHasOptionsMenu(true);
    	return v;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	   
	}
	@Override
	public void onResume()
	{
		super.onResume();		
		// The "paper" argument must be set before the fragment is shown; NewspapersList puts the
		// tapped name there.
		Bundle b=getArguments();
		String paper=b.getString("paper");
		
		
		getActivity().getActionBar().setTitle(paper);
		String[] papers=getResources().getStringArray(R.array.newspapers_name);
		ArrayList<String> paperList=new ArrayList<String>(Arrays.asList(papers));
		
		
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setLoadsImagesAutomatically(true);
		browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		Log.d("ChoosenPpr",paper);
		
		browser.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int progress) {
				pb.setProgress(progress);
				// The bar is hidden only at exactly 100 percent and shown again for any lower
				// value, so each new navigation brings it back.
				if(progress==100)
					pb.setVisibility(View.INVISIBLE);
				else
					pb.setVisibility(View.VISIBLE);
			} });
		
		browser.setWebViewClient(new WebViewClient()
		{
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view , String url)
        	{
        		// Loading the URL in this view and returning true keeps link clicks inside the app
        		// instead of handing them to an external browser.
        		view.loadUrl(url);
        		return true;
        	}
        	
			@Override
			public void onReceivedError(WebView view, int errorCode,
	                String description, String failingUrl) 
			{
		         // On a load error the page is replaced by a short inline message; url still holds
		         // the site address, so reload retries it.
		         view.loadData("<html>"
		                         + "       <body>Something went wrong:( "
		                         + "<br> Check your Network</body></html>", 
		                         "text/html", "UTF-8"); 
			}
			
		});
				
		
		Log.d("SelecNewppr",paperList.indexOf(paper)+"");
		
		
		// Each case number is the paper's index in R.array.newspapers_name, so the URLs must stay
		// in that array's order. An unknown name gives -1 and falls to default. A WebView that
		// already holds a page keeps it when the fragment resumes.
		if(browser.getUrl()==null)
		switch(paperList.indexOf(paper))
		{
			case 0: url="http://bhaskar.com";
					browser.loadUrl(url);
					break;
				
			case 1: url="http://m.jagran.com";
					browser.loadUrl(url);
					break;
					
			case 2: url="http://deccanchronicle.com";
					browser.loadUrl(url);
					break;

			case 3: url="http://dnaindia.com";
					browser.loadUrl(url);
					break;
					
			case 4: url="http://m.hindustantimes.com";
					browser.loadUrl(url);
					break;
					
			case 5: url="http://touch.latimes.com";
					browser.loadUrl(url);
					break;
					
			case 6: url="http://m.mid-day.com";
					browser.loadUrl(url);
					break;
					
			case 7: url="http://dailycal.org";
					browser.loadUrl(url);
					break;
					
			case 8: url="http://theguardian.com";
					browser.loadUrl(url);
					break;
			case 9: url="http://m.thehindu.com";
					browser.loadUrl(url);
					break;

			case 10: url="http://mobile.nytimes.com";
					 browser.loadUrl(url);
					 break;
			
			case 11: url="http://thestatesman.com";
					browser.loadUrl(url);
					break;
					
			case 12: url="http://m.timesofindia.com";
					browser.loadUrl(url);
					break;
					
			default: browser.loadData("<html><body>Something went wrong:(</html>", "text/html", "UTF-8");
					 
		}
		}
	/**
	 * Not an override: it returns true only when the key is Back and the WebView has history,
	 * after stepping back one page; otherwise it returns false and leaves the key unhandled.
	 */
	public boolean keyDown(int keyCode, KeyEvent event) {
		Log.d("SelectNews", "ON KEY DOWN");
		boolean b=false;
		if (keyCode == KeyEvent.KEYCODE_BACK && browser.canGoBack()) {
				b=true;
				browser.goBack();
			}
		return b;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		Log.d("SlectNews","onCreateOptionsMenu");
		// Clearing first drops items from other menus, so only the items from
		// selected_newspaper_menu remain.
		menu.clear();
		inflater.inflate(R.menu.selected_newspaper_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
    {
    	switch(item.getItemId())
    	{
    		// url is set only when the switch in onResume loads a site in this instance, so reload
    		// goes to the paper's start page, not the page currently shown.
    		case R.id.reload: browser.loadUrl(url);
    			              break;
    	}
    	// Every item is reported as handled, including ones this switch does not match.
    	return true;
    }

}
