package com.garlelin.videodownload;

import android.graphics.Bitmap;

/**
 * One video file in the downloads folder: its full path, its thumbnail and its file name.
 */
public class Phone_Videos {
	String url;
	Bitmap image;
	String videoname;

	public Phone_Videos(String url, Bitmap image, String videoname) {
		this.url = url;
		this.image = image;
		this.videoname = videoname;
	}

	public String getUrl() {
		return url;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getVideoname() {
		return videoname;
	}
}
