/*
 * Supplies the rows of a ListView of Phone_Videos, each showing the video's thumbnail bitmap and
 * its name. getView reuses the recycled row when the list passes one in, and inflates
 * custom_list_layout only when none is given. It then fills the image and text views from the item
 * at that position.
 */
package com.garlelin.videodownload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListAdapter extends ArrayAdapter<Phone_Videos> {
	Context context;
	int resource;
	ArrayList<Phone_Videos> localvideos;

	public CustomListAdapter(Context context, int resource,
			ArrayList<Phone_Videos> localvideos) {
		super(context, resource, localvideos);
		this.context = context;
		this.localvideos = localvideos;
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// sets the layout for each listview row
		if (convertView == null) {
			// The row is inflated without a parent, so the true attach flag has no effect because
			// attachToRoot is ignored when root is null.
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.custom_list_layout, null,
					true);
		}

		Phone_Videos localvideo = getItem(position);

		// gets the reference of ImageView from custom_list_layout.xml

		ImageView imageView = convertView
				.findViewById(R.id.imagevideoID);
		imageView.setImageBitmap(localvideo.getImage());

		// gets the reference of TextView from custom_list_layout.xml
		TextView textView = convertView
				.findViewById(R.id.namevideoID);

		textView.setText(localvideo.getVideoname());

		return convertView;
	}

}
