/*
 * Background task that fetches the ad application list as JSON and fills AdsData.appLinks and
 * AdsData.appIcons side by side. doInBackground runs the network fetch and the parsing off the UI
 * thread. onPostExecute then calls displayApplications on the activity.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.os.AsyncTask;

import com.pcpe.adsnetwork.AdsData;
import com.pcpe.adsnetwork.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationsLoadTask extends AsyncTask 
{
	final PCPE_ACT_SKETCH_2 activity;

	JSONArray applications = null;
	public ApplicationsLoadTask(PCPE_ACT_SKETCH_2 activity)
	{
		this.activity = activity;
	}
	@Override
	protected void onPreExecute() 
	{
	}
	protected String loadApplications(String... sUrl) {
		try 
		{
			JsonParser jParser = new JsonParser();
			JSONObject json = jParser.getJsonFromUrl(PhotoApplication.websiteUrl+"start.html");
			// Both lists are replaced before the fetch result is checked, so a failed fetch leaves
			// them empty rather than stale.
			AdsData.appLinks = new ArrayList();
			AdsData.appIcons = new ArrayList();
			if (json != null) 
			{
				applications = json.getJSONArray("Applications");
				try
				{
					// This puts the entries in a random order; if shuffling throws, the original
					// order is kept.
					applications = PhotoApplication.shuffleArray(applications);
				}
				catch (Exception e)
				{
				}
				for (int i = 0; i < applications.length(); i++) 
				{
					JSONObject jsonobject = applications.getJSONObject(i);
					// An entry whose link matches appStoreUrl, ignoring case, gets
					// marketDetailsUrl and shareText in place of its own link and icon.
					if (PhotoApplication.appStoreUrl.equalsIgnoreCase(jsonobject.getString("ap_link")))
					{
						AdsData.appLinks.add(PhotoApplication.marketDetailsUrl);
						AdsData.appIcons.add(PhotoApplication.shareText);
					}
					else
					{
						AdsData.appLinks.add(jsonobject.getString("ap_link"));
						AdsData.appIcons.add(jsonobject.getString("ap_icon"));
					}
				}
			}
		} 
		catch (JSONException e) {
			// A JSON error stops the loop partway, and the entries already added stay in the
			// lists.
			e.printStackTrace();
		}
		// The result is always null; it only passes through onPostExecute unused.
		return null;
	}
	protected void onApplicationsLoaded(String path)
	{
		try
		{
			// This runs on the UI thread via onPostExecute, and any exception from displaying is
			// swallowed.
			activity.displayApplications();
		}
		catch(Exception e)
		{
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadApplications((String[]) params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onApplicationsLoaded((String) result);
	}
}
