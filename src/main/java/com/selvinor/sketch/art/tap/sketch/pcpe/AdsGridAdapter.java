/*
 * Grid adapter that shows one ad icon per cell. The cell count comes from the applications list
 * passed in, while each position's icon URL is read from AdsData.appIcons, so the two are expected
 * to line up. Each cell gets a fixed square icon size and a position tag, and AdItemClickListener
 * is wired to it. AdImageLoadListener and AdImageProgressListener share the cell's progress bar
 * while the icon loads.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pcpe.adsnetwork.AdsData;

import java.util.ArrayList;

public class AdsGridAdapter extends BaseAdapter {

	final PCPE_ACT_SKETCH_2 activity;
	private ArrayList applications;
	public AdsGridAdapter ( final PCPE_ACT_SKETCH_2 activity, ArrayList applications)
	{
		this.activity = activity;
		this.applications = applications;
	}
	@Override
	public int getCount() {
		return this.applications.size ();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{
		try
		{
			LayoutInflater inflater = ( LayoutInflater ) activity.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );
			// A new cell is inflated on every call and the recycled view passed in is not reused.
			// With a null parent, the layout's root layout params are not applied.
			view = inflater.inflate( R.layout.pcpe_file_plc_7, null );
			try
			{
				ImageView imageView = ( ImageView ) view.findViewById ( R.id.img_appicon );
				// The icon side is the screen width divided by 3.3, which fits about three icons
				// per row; for example, 1080 px gives a 327 px square.
				imageView.getLayoutParams ().width = ( int ) ( com.selvinor.sketch.art.tap.sketch.pcpe.PCPE_ACT_SKETCH_2.screenWidth / 3.3 );
				imageView.getLayoutParams ().height = ( int ) ( com.selvinor.sketch.art.tap.sketch.pcpe.PCPE_ACT_SKETCH_2.screenWidth / 3.3 );
				ProgressBar progress = ( ProgressBar ) view.findViewById ( R.id.progressbar_ad );
				ImageLoader.getInstance ().displayImage ( ( String ) AdsData.appIcons.get ( position ),
						imageView, activity.imageOptions, new AdImageLoadListener ( this, progress ), new AdImageProgressListener ( this, progress ) );

				// AdItemClickListener reads this tag back to find which link to open.
				view.setTag ( position );
				view.setOnClickListener ( new AdItemClickListener ( this ) );
			}
			catch ( Exception e )
			{
			}
		}
		catch ( Exception e )
		{
		}
		// If inflation throws, the incoming view, which may be null, is returned unchanged.
		return view;
	}
}
