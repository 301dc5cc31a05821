/*
 * Serves audio queries sent to the MediaStore authority from a folder tree. install builds and
 * registers the provider, then sets the root folder that query relies on, so it must run before
 * any query. Each query builds a fresh in-memory table, fills it by walking the folder with scan,
 * and runs the caller's query on it, so results follow the files as they are at query time.
 */
package example;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The device's media store for the example: an in-memory SQLite table of the audio files found
 * under a folder, filled as a media scanner would (MIME type from the extension, ID3v1 tags of MP3
 * files, files in Ringtones, Notifications, Alarms or Podcasts folders not counted as music), and
 * queried with the caller's own projection, selection and sort order.
 */
public class MediaStoreStandIn extends ContentProvider {

	private File root;

	static void install(File root) {
		MediaStoreStandIn provider = Robolectric.buildContentProvider(MediaStoreStandIn.class)
				.create(MediaStore.AUTHORITY).get();
		provider.root = root;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// A new in-memory database per query, so nothing from earlier queries carries over.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT,"
				+ " title TEXT, album TEXT, artist TEXT, duration INTEGER, _size INTEGER,"
				+ " mime_type TEXT, is_music INTEGER)");
		scan(db, root);
		// Projection, selection, arguments and sort order pass through unchanged, so callers'
		// column names must match this table's, which the MediaStore constants in scan fill.
		return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
	}

	private void scan(SQLiteDatabase db, File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subfolders are walked depth-first; album and is_music use only the file's
				// immediate parent folder name.
				scan(db, file);
				continue;
			}
			String mime = mimeType(file.getName());
			if (mime == null) {
				continue;
			}
			// For example, x/Ringtones/a.mp3 gives folder "Ringtones", so is_music is 0 and,
			// without a tag, the album is "Ringtones".
			String folder = file.getParentFile().getName();
			String[] tags = id3v1(file);
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
			values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Audio.Media.TITLE, tags != null ? tags[0] : file.getName());
			values.put(MediaStore.Audio.Media.ARTIST, tags != null ? tags[1] : "<unknown>");
			values.put(MediaStore.Audio.Media.ALBUM, tags != null ? tags[2] : folder);
			// A negative duration or a read failure is stored as 0.
			values.put(MediaStore.Audio.Media.DURATION, durationMs(file));
			values.put(MediaStore.Audio.Media.SIZE, file.length());
			values.put(MediaStore.Audio.Media.MIME_TYPE, mime);
			values.put(MediaStore.Audio.Media.IS_MUSIC,
					folder.matches("(?i)ringtones|notifications|alarms|podcasts") ? 0 : 1);
			db.insert("audio", null, values);
		}
	}

	/**
	 * The extension match ignores case; a null result makes scan skip the file.
	 */
	private static String mimeType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".mp3")) return "audio/mpeg";
		if (n.endsWith(".wma")) return "audio/x-ms-wma";
		if (n.endsWith(".wav")) return "audio/x-wav";
		if (n.endsWith(".ogg")) return "audio/ogg";
		if (n.endsWith(".m4a")) return "audio/mp4";
		return null;
	}

	private static int durationMs(File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				return Math.max(0, WavMediaInfo.durationMs(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** title, artist, album of an ID3v1 tag (the last 128 bytes, starting "TAG"), or null. */
	private static String[] id3v1(File file) {
		// A file shorter than 128 bytes cannot hold the tag.
		if (file.length() < 128) {
			return null;
		}
		try {
			RandomAccessFile in = new RandomAccessFile(file, "r");
			try {
				byte[] tag = new byte[128];
				in.seek(file.length() - 128);
				in.readFully(tag);
				if (!new String(tag, 0, 3, "ISO-8859-1").equals("TAG")) {
					return null;
				}
				// Three 30-byte fields at offsets 3, 33 and 63, in the title, artist, album order
				// that scan reads.
				return new String[] { text(tag, 3), text(tag, 33), text(tag, 63) };
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	private static String text(byte[] tag, int from) throws IOException {
		// NUL padding is removed before trimming, so a field of only padding becomes an empty
		// string.
		return new String(tag, from, 30, "ISO-8859-1").replace("\0", "").trim();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
