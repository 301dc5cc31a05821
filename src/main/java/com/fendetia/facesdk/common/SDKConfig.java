package com.fendetia.facesdk.common;

import android.os.Environment;

/**
 * Fixed storage locations of the SDK on external storage. Both paths are absolute and end with
 * "/"; callers append a file name with or without a further "/".
 */
public class SDKConfig {
	/**
	 * Working files: the captured face (face.bin), avatars (NAME.JPEG) and the saved login record.
	 * Nothing creates it up front; SuperIDUtils' writers create it before writing.
	 */
	public static final String TEMP_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/superid/temp/";

	/**
	 * Pictures written by FacesFeatureUtils, which creates only this last level, so it sits
	 * directly under the external storage root.
	 */
	public static final String PICPATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/superid_pic/";
}
