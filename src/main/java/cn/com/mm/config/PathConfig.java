/*
 * Fixed paths for the download, image and web folders under bundpic on external storage, each
 * computed once when the interface is first initialized.
 */
package cn.com.mm.config;

import android.os.Environment;

import java.io.File;

public interface PathConfig
{
	 static final String downloadDir = Environment.getExternalStorageDirectory() + File.separator
		+ "bundpic" + File.separator + "download";
	 static final String imageDir = Environment.getExternalStorageDirectory() + File.separator
		+ "bundpic" + File.separator + "image";
	 static final String webDir = Environment.getExternalStorageDirectory() + File.separator
		+ "bundpic" + File.separator + "web";
}
