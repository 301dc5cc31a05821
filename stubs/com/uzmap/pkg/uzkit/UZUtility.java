/*
 * Stand-in for the APICloud engine's UZUtility: opens the stream for a path that makeRealPath gave.
 */
package com.uzmap.pkg.uzkit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {

	public static InputStream guessInputStream(String path) throws IOException {
		if (path.startsWith("file://")) {
			path = path.substring(7);
		}
		return new FileInputStream(path);
	}
}
