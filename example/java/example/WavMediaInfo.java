package example;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

/**
 * What a device's decoder would tell MediaPlayer: the duration of each source, read from its WAV
 * header (a local file or an http URL). A source that is no WAV file gets no media info, so
 * MediaPlayer fails on it as on an unplayable file.
 */
class WavMediaInfo implements ShadowMediaPlayer.MediaInfoProvider {

	@Override
	public ShadowMediaPlayer.MediaInfo get(DataSource source) {
		try {
			// DataSource keeps its path only in the private field dataSource, so it is read by
			// reflection; if that name changes, every source gets null.
			Field field = DataSource.class.getDeclaredField("dataSource");
			field.setAccessible(true);
			String path = (String) field.get(source);
			InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path);
			try {
				int ms = durationMs(in);
				// A negative length means no WAV stream, and null makes MediaPlayer treat the
				// source as unplayable.
				return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo(ms, 50);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Length in ms of a RIFF/WAVE stream: data size / byte rate; -1 when it is no WAV stream. */
	static int durationMs(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		byte[] head = new byte[12];
		in.readFully(head);
		if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
			return -1;
		}
		long byteRate = 0;
		// This loops until the data chunk; a stream that ends first throws EOFException, which get
		// turns into null.
		while (true) {
			byte[] id = new byte[4];
			in.readFully(id);
			long size = le(in);
			String chunk = new String(id, "US-ASCII");
			if (chunk.equals("fmt ")) {
				byte[] fmt = new byte[(int) size];
				in.readFully(fmt);
				// Bytes 8 to 11 of "fmt " hold the byte rate, little-endian, after format,
				// channels and sample rate.
				byteRate = (fmt[8] & 0xff) | (fmt[9] & 0xff) << 8 | (fmt[10] & 0xff) << 16 | (long) (fmt[11] & 0xff) << 24;
			} else if (chunk.equals("data")) {
				// A data chunk that comes before "fmt " gives -1. For example, 88200 bytes at
				// 44100 bytes/s give 88200 * 1000 / 44100 = 2000 ms.
				return byteRate == 0 ? -1 : (int) (size * 1000 / byteRate);
			} else {
				in.skipBytes((int) size);
			}
		}
	}

	private static long le(DataInputStream in) throws IOException {
		byte[] b = new byte[4];
		in.readFully(b);
		return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (long) (b[3] & 0xff) << 24;
	}
}
