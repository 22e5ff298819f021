/*
 * Lists the files in the Fvd_Downloader folder on external storage as video rows with thumbnails,
 * and plays a tapped file in an outside video app. onCreateView scans the folder once, builds
 * Phone_Videos entries holding the path, a thumbnail and the file name, and binds them through
 * CustomListAdapter. When the folder is missing or empty it shows the no-video text instead. The
 * refresh button repeats the same scan, replacing arrayList and the adapter and switching
 * visibility between the list and the text. The hosting activity must be a MainActivity, since
 * getActivity() is cast to it.
 */
package com.garlelin.videodownload;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class DownloadFragment extends Fragment {
	Button btn_refresh;
	ListView lv;
	ArrayList<Phone_Videos> arrayList;
	TextView txt_novideo;
	private MainActivity mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = (MainActivity) getActivity();
		View rootView = inflater.inflate(R.layout.fragment_download, container,
				false);
		arrayList = new ArrayList<Phone_Videos>();
		lv = rootView.findViewById(R.id.listvideos);
		btn_refresh = rootView.findViewById(R.id.refresh_btn);
		txt_novideo = rootView.findViewById(R.id.TextID);
		txt_novideo.setVisibility(View.GONE);
		// Starts empty so that a missing folder, or a path that is not a directory, falls through
		// to the no-video branch; list() can also return null, which the check below covers.
		String[] list = new String[0];
		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Fvd_Downloader" + File.separator);
		if (file.isDirectory()) {
			list = file.list();

		}

		if (list != null && list.length != 0) {
			for (int i = 0; i < list.length; i++) {
				String path = Environment.getExternalStorageDirectory()
						+ File.separator + "Fvd_Downloader" + File.separator;

				BitmapFactory.decodeResource(mContext
						.getResources(), R.drawable.ic_launcher);
				// Each entry keeps the full path for playback, a MINI_KIND thumbnail extracted
				// from the file (null when no frame can be produced), and the bare file name as
				// its label.
				Phone_Videos Local_video = new Phone_Videos(
						path + list[i],
						ThumbnailUtils.createVideoThumbnail(path + list[i],
								MediaStore.Images.Thumbnails.MINI_KIND),
						list[i]);
				Log.e("Video:" + i + " File name", list[i]);
				arrayList.add(Local_video);
				lv.setAdapter(new CustomListAdapter(mContext,
						R.layout.custom_list_layout, arrayList));
			}

		} else {
			txt_novideo.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}

		// for adding url onclick

		
		ListListener();
		ClickRefresh();
		return rootView;

	}

	public void ListListener() {
		// listener for playing video by itemclick

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Phone_Videos getvideo = (Phone_Videos) parent
						.getItemAtPosition(position);
				Intent vIntent = new Intent(Intent.ACTION_VIEW);
				// The file path becomes a content URI through the FileProvider authority, and the
				// read-grant flag lets the receiving player open it; the MIME type is always
				// video/mp4 whatever the file's extension.
				vIntent.setDataAndType(FileProvider.getUriForFile(mContext,
						"com.garlelin.videodownload.fileprovider",
						new File(getvideo.getUrl())),
						"video/mp4");
				vIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(vIntent);

			}
		});

	}
	public void ClickRefresh() {
		btn_refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				{

					arrayList = new ArrayList<Phone_Videos>();
					lv = mContext.findViewById(R.id.listvideos);
					String[] list = new String[0];
					File file = new File(
							Environment.getExternalStorageDirectory()
									+ File.separator + "Fvd_Downloader"
									+ File.separator);
					if (file.isDirectory()) {
						list = file.list();

					}

					if (list != null && list.length != 0) {
						for (int i = 0; i < list.length; i++) {
							String path = Environment
									.getExternalStorageDirectory()
									+ File.separator
									+ "Fvd_Downloader"
									+ File.separator;

							BitmapFactory.decodeResource(
									mContext.getResources(),
									R.drawable.ic_launcher);
							Phone_Videos Local_video = new Phone_Videos(path
									+ list[i], ThumbnailUtils
									.createVideoThumbnail(path + list[i],
											MediaStore.Images.Thumbnails.MINI_KIND),
									list[i]);
							Log.e("Video:" + i + " File name", list[i]);
							arrayList.add(Local_video);
							lv.setAdapter(new CustomListAdapter(mContext,
									R.layout.custom_list_layout, arrayList));
						}

						// Both visibilities are reset here because an earlier scan may have hidden
						// the list and shown the empty-folder text.
						txt_novideo.setVisibility(View.GONE);
						lv.setVisibility(View.VISIBLE);
					} else {
						txt_novideo.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
					}

				}
			}
		});

	}

}
