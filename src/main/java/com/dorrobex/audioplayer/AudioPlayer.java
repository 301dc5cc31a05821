package com.dorrobex.audioplayer;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayer implements
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * 字符串内容 "idle" 播放器初始化 "error" 出错 "playing" //播放中 "finished" //播放停止
     * "paused" //暂停播放
     */
    private final static String IDLE = "idle";
    private final static String ERROR = "error";
    private final static String PLAYING = "playing";
    private final static String FINISHED = "finished";
    private final static String PAUSED = "paused";
    private final static String BUFFERING = "buffering";

    private Context mContext;

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;

    private String mMusicPath;// 音频在本地的路径
    private String mCachePath;// 音频缓存到sd卡的路径

    /**
     * Set by play, pause, stop, release, completion and error; getState can also raise it to
     * PLAYING when the player reports it is playing.
     */
    private String mState = IDLE;

    /**
     * The cache file being written by downloadMusic; eventBufferCallBack reads its current length
     * as the received byte count.
     */
    private File mDownloadFile;
    private boolean mIsCache;
    private boolean isInitOK;
    /**
     * Content-Length from downloadMusic or getBufferRatio; URLConnection gives -1 when the server
     * does not send it, and 0 means not fetched yet.
     */
    private long mFileLength;
    /**
     * Holds MediaPlayer's buffering percent from onBufferingUpdate, or the cache-file percent
     * computed in getBufferRatio.
     */
    private int mPercent;
    /**
     * Keeps the original http URL after mMusicPath is switched to the cache file; null for widget
     * and local sources, which makes getBufferRatio report 100.
     */
    private String mNetPath;
    private long mStartTime; // 开始下载的时间，用于计算下载速度

    /**
     * Each holds the context from the last addEventListener with that name, and events are sent
     * through it repeatedly with success(ret, false).
     */
    private UZModuleContext mPlayEventListener;
    private UZModuleContext mBufferEventListener;
    private UZModuleContext mStateEventListener;

    /**
     * Resets state and replaces any earlier player, so calling it again starts over with a new
     * source. For an http path with cache on, mCachePath becomes cachePath plus "/" plus the MD5
     * of the URL.
     */
    public void initPlayer(final UZModuleContext moduleContext,
            Context context, String cachePath) {
        mContext = context;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);

        mState = IDLE;
        mNetPath = null;
        // The old player is released before a new one is made, so a second init does not leave the
        // first one holding its resources.
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        mMusicPath = moduleContext.optString("path");
        mIsCache = moduleContext.optBoolean("cache", true);

        if (null != mMusicPath && mMusicPath.startsWith("http")) {
            mNetPath = mMusicPath;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // 判断网络资源是否有效(能访问到)
                        URL url = new URL(mMusicPath);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.connect();
                        if (con.getResponseCode() > 300) {
                            initCallBack(moduleContext, null, false, 0.0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        initCallBack(moduleContext, null, false, 0.0);
                    }
                }
            });

            // The cache key is the MD5 of the full URL. A second init with the same URL finds the
            // file and plays it from disk instead of the network. A file whose ".part" marker is
            // still there is from an interrupted download and is fetched again.
            if (mIsCache) {
                // 如果是第一次进行播放，就先进行数据的缓存。
                mCachePath = cachePath + "/" + MD5.Md5(mMusicPath);
                if (!FileUtil.isFileExist(mCachePath)
                        || FileUtil.isFileExist(mCachePath + ".part")) {
                    // The download runs on its own thread while mMusicPath still holds the URL, so
                    // the first play streams from the network as the file fills.
                    download(mMusicPath);
                } else {
                    // mNetPath still holds the URL here, so the init result and buffer ratio treat
                    // this as a network source even though it plays from disk.
                    mMusicPath = mCachePath;
                }
            }
        } else if (mMusicPath.startsWith("widget://")) {
            try {
                // A failure reports status false and returns before any listener is attached or a
                // data source is set.
                initWidgetMusic(moduleContext, cachePath);
            } catch (Exception e) {
                e.printStackTrace();
                initCallBack(moduleContext, null, false, 0.0);
                return;
            }
        } else {
            // 加载的是本机的音频资源。
            mMusicPath = moduleContext.makeRealPath(mMusicPath);
            // A missing local file gives a failed init and returns, leaving the new player
            // unprepared.
            if (!FileUtil.isFileExist(mMusicPath)) {
                initCallBack(moduleContext, null, false, 0.0);
                return;
            }
        }
        // Listeners are attached before setResource calls prepareAsync, so onPrepared and onError
        // cannot fire before they are set.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        initListeners(moduleContext);
        setResource(moduleContext, mMusicPath);
    }

    /**
     * Message 0 starts the position loop in mPlayHandler; that loop ends by itself once the player
     * stops playing.
     */
    public void play() {
        if (null != mMediaPlayer) {
            mMediaPlayer.start();
            mState = PLAYING;
            eventStateCallBack();
            mPlayHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The position loop ends at its next tick because isPlaying turns false.
     */
    public void pause() {
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
            mState = PAUSED;
            eventStateCallBack();
        }
    }

    /**
     * Pausing and seeking to 0 instead of calling MediaPlayer.stop keeps the player prepared, so
     * play() can start again without another prepare.
     */
    public void stop() {
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(0);
            mState = IDLE;
            eventStateCallBack();
        }
    }

    /**
     * Leaves mState and the listeners untouched and sends no state event.
     */
    public void reset() {
        if (null != mMediaPlayer) {
            mMediaPlayer.reset();
        }
    }

    /**
     * After this, mMediaPlayer is null, so every guarded method does nothing until initPlayer runs
     * again.
     */
    public void release() {
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(this);
            mState = IDLE;
            eventStateCallBack();
        }
    }

    /**
     * "current" is in seconds and seekTo takes milliseconds, so 12.5 becomes 12500.
     */
    public void setCurrent(UZModuleContext moduleContext) {
        if (null != mMediaPlayer) {
            double msec = moduleContext.optDouble("current");
            mMediaPlayer.seekTo((int) (msec * 1000));
        }
    }

    /**
     * No callback is sent when there is no player.
     */
    public void getCurrent(UZModuleContext moduleContext) {
        if (null != mMediaPlayer) {
            int current = mMediaPlayer.getCurrentPosition();
            getCurrentCallBack(moduleContext, current);
        }
    }

    /**
     * Only ever raises the state to PLAYING. Otherwise it reports the stored state, and it answers
     * even when no player exists.
     */
    public void getState(UZModuleContext moduleContext) {
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mState = PLAYING;
            }
        }
        getStateCallBack(moduleContext);
    }

    /**
     * Runs on a new thread because it may open a network connection to read Content-Length.
     */
    public void getBufferRatio(final UZModuleContext moduleContext) {
        if (null != mMediaPlayer) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        boolean cachedNetFile = null != mNetPath && mIsCache;
                        // Content-Length is fetched once and then reused. It is only looked up
                        // for a cached network file when downloadMusic has not already set it.
                        if (mFileLength == 0 && cachedNetFile) {
                            final URL url = new URL(mNetPath);
                            final URLConnection conn = url.openConnection();
                            conn.connect();
                            mFileLength = conn.getContentLength();
                        }

                        // Example: 400000 cached bytes of 1600000 gives 25. The int cast drops any
                        // fraction.
                        File cache = cachedNetFile ? new File(mCachePath) : null;
                        if (null != cache) {
                            long cacheLength = cache.length();
                            mPercent = (int) (1.0 * cacheLength / mFileLength * 100);
                        }
                        // A file on the device is all there. A stream without cache has
                        // MediaPlayer's buffering percent.
                        getBufferRatioCallBack(moduleContext, null == mNetPath ? 100 : mPercent);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The name defaults to "playing", and unknown names are ignored. A second registration with
     * the same name replaces the first.
     */
    public void addEventListener(UZModuleContext moduleContext) {
        String event = moduleContext.optString("name", "playing");
        if (event.equals("playing")) {
            mPlayEventListener = moduleContext;
        } else if (event.equals("buffering")) {
            mBufferEventListener = moduleContext;
        } else if (event.equals("state")) {
            mStateEventListener = moduleContext;
        }
    }

    /**
     * Clearing a slot only stops later events; it does not touch playback.
     */
    public void removeEventListener(UZModuleContext moduleContext) {
        String event = moduleContext.optString("name", "playing");
        if (event.equals("playing")) {
            mPlayEventListener = null;
        } else if (event.equals("buffering")) {
            mBufferEventListener = null;
        } else if (event.equals("state")) {
            mStateEventListener = null;
        }
    }

    /**
     * Static and separate from the player state. It reads external audio that is MP3 or WMA,
     * flagged as music and not named "audio", sorted by file path, and returns
     * {"audios":[{artist,title,url,albumTitle}]}.
     */
    public static void scanAudioLibrary(final UZModuleContext moduleContext,
            Context context) {

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE };

        String selection = MediaStore.Audio.Media.MIME_TYPE
                + " in ('audio/mpeg','audio/x-ms-wma') and "
                + MediaStore.Audio.Media.DISPLAY_NAME + " <> \'audio\'"
                + " and " + MediaStore.Audio.Media.IS_MUSIC + " > 0 ";
        String sortOrder = MediaStore.Audio.Media.DATA;

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, projection, selection, null,
                sortOrder);
        try {
            JSONObject ret = new JSONObject();
            JSONArray array = new JSONArray();
            ret.put("audios", array);
            // A null cursor or no rows still yields a success with an empty "audios" array.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor
                        .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                int albumIndex = cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int authorIndex = cursor
                        .getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int urlIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);

                do {
                    String name = cursor.getString(nameIndex);
                    String album = cursor.getString(albumIndex);
                    String author = cursor.getString(authorIndex);
                    String url = cursor.getString(urlIndex);

                    JSONObject audio = new JSONObject();
                    audio.put("artist", author);
                    audio.put("title", name);
                    audio.put("url", url);
                    audio.put("albumTitle", album);
                    array.put(audio);
                } while (cursor.moveToNext());
            }
            moduleContext.success(ret, true);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so a JSON failure partway through still frees the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Preparation is asynchronous. Playback and the init callback happen in onPrepared, and
     * failures here send a failed init result.
     */
    private void setResource(UZModuleContext moduleContext, String path) {
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            initCallBack(moduleContext, null, false, 0.0);
        }
    }

    /**
     * Errors are only printed; a failure after the marker is made leaves the ".part" file, so the
     * next init downloads again.
     */
    private void download(final String path) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    downloadMusic(path);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Blocks until the whole response is copied, so it runs only on the thread from download.
     */
    private void downloadMusic(String path) throws MalformedURLException,
            IOException {
        final URL url = new URL(path);
        final URLConnection conn = url.openConnection();
        conn.connect();
        mFileLength = conn.getContentLength();

        final InputStream in = conn.getInputStream();
        mDownloadFile = new File(mCachePath);
        // The ".part" marker beside the file stays until the copy is complete.
        File part = new File(mCachePath + ".part");
        part.createNewFile();

        FileOutputStream out = new FileOutputStream(mDownloadFile);
        byte[] buf = new byte[16 * 1024];
        int numread;
        // Message 0 starts the 333 ms buffering-event loop in mDownloadHandler. Message 1 is sent
        // after the copy finishes or fails and ends that loop.
        mDownloadHandler.sendEmptyMessage(0);
        mStartTime = System.currentTimeMillis();
        try {
            // Copies in 16 KB chunks until read returns -1 at the end of the stream.
            while ((numread = in.read(buf)) > 0)
                out.write(buf, 0, numread);
        } finally {
            // In finally, so the buffering-event loop also stops when the copy fails.
            mDownloadHandler.sendEmptyMessage(1);
            out.close();
            in.close();
        }
        // Reached only after a full copy, because an exception skips it and the marker stays.
        part.delete();
    }

    /**
     * Copies the resource on every init without checking for an existing copy; playback then uses
     * the written file.
     */
    private void initWidgetMusic(UZModuleContext moduleContext, String cachePath)
            throws IOException {

        InputStream inputStream = UZUtility.guessInputStream(moduleContext
                .makeRealPath(mMusicPath));
        FileUtil fileUtil = new FileUtil();
        File file = fileUtil.writeToSDCard(cachePath + "/",
                MD5.Md5(mMusicPath), inputStream);
        mMusicPath = file.getAbsolutePath();
    }

    /**
     * Asks for audio focus on each init; later focus changes arrive in onAudioFocusChange.
     */
    private void initListeners(UZModuleContext moduleContext) {
        initPreparedListener(moduleContext);
        initErrorListener(moduleContext);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        // 请求AudioManager声音焦点
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

    }

    /**
     * play() runs before the init callback, so a registered "state" listener gets "playing" before
     * the init result arrives.
     */
    private void initPreparedListener(final UZModuleContext moduleContext) {
        mMediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 资源准备完毕后开始播放并回调初始化结果
                        play();
                        // Milliseconds to seconds: 215000 gives 215.0.
                        double duration = 1.0 * mp.getDuration() / 1000;
                        // Replacing the init error listener with this object means errors after
                        // preparation only change the state and no longer send a failed init
                        // result.
                        mMediaPlayer.setOnErrorListener(AudioPlayer.this);
                        // A network source reports its URL even when playing from the cache, so
                        // initCallBack can add the cache path.
                        if (mNetPath != null) {
                            initCallBack(moduleContext, mNetPath, true,
                                    duration);
                        } else {
                            initCallBack(moduleContext, mMusicPath, true,
                                    duration);
                        }
                    }
                });
    }

    /**
     * Covers errors during preparation, before onPrepared swaps in the class-level listener.
     */
    private void initErrorListener(final UZModuleContext moduleContext) {
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                mState = ERROR;
                eventStateCallBack();
                initCallBack(moduleContext, null, false, 0.0);
                // Returning false makes MediaPlayer call the completion listener next, so the
                // state then moves on to FINISHED.
                return false;
            }
        });
    }

    /**
     * A failure sends only {"status":false}. Success adds the duration in seconds, plus "path" set
     * to the cache file when the source was http and cache is on.
     */
    private void initCallBack(UZModuleContext moduleContext, String path,
            boolean status, double duration) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            if (status) {
                ret.put("duration", duration);
                if (path.startsWith("http") && mIsCache) {
                    ret.put("path", mCachePath);
                }
            }
            moduleContext.success(ret, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts milliseconds to seconds: 61500 gives 61.5.
     */
    private void getCurrentCallBack(UZModuleContext moduleContext, int current) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("current", 1.0 * current / 1000);
            moduleContext.success(ret, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getStateCallBack(UZModuleContext moduleContext) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("state", mState);
            moduleContext.success(ret, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getBufferRatioCallBack(UZModuleContext moduleContext,
            int percent) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("ratio", percent);
            moduleContext.success(ret, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"current": seconds} only when a "playing" listener is registered.
     */
    private void eventPlayCallBack() {
        JSONObject ret = new JSONObject();
        try {
            if (mPlayEventListener != null) {
                ret.put("current", 1.0 * mMediaPlayer.getCurrentPosition()
                        / 1000);
                mPlayEventListener.success(ret, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: 480000 bytes received 2000 ms after the start gives speed 240, and with a
     * 1600000-byte total, expected is 1120000.
     */
    private void eventBufferCallBack() {
        JSONObject ret = new JSONObject();
        try {
            if (mBufferEventListener != null) {
                // Bytes received so far. "expected" is the remaining count, total minus received.
                // "speed" is bytes per millisecond since mStartTime (at least one), using integer
                // division.
                long received = mDownloadFile.length();
                ret.put("received", received);
                ret.put("expected", mFileLength - received);
                ret.put("speed",
                        received / Math.max(1, System.currentTimeMillis() - mStartTime));
                mBufferEventListener.success(ret, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each change to mState, so the "state" listener sees every move.
     */
    private void eventStateCallBack() {
        JSONObject ret = new JSONObject();
        try {
            if (mStateEventListener != null) {
                ret.put("state", mState);
                mStateEventListener.success(ret, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mPercent = percent;
    }

    // 当播放期间出现错误的时候
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Installed in onPrepared; returning false makes onCompletion follow, so the state ends as
        // FINISHED.
        mState = ERROR;
        eventStateCallBack();
        return false;
    }

    // 当播放结束的时候
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The position loop has already stopped by now because the player is not playing.
        mState = FINISHED;
        eventStateCallBack();
    }

    @SuppressLint("HandlerLeak")
    private Handler mPlayHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                eventPlayCallBack();
                sendEmptyMessageDelayed(0, 333);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mDownloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                eventBufferCallBack();
                sendEmptyMessageDelayed(0, 333);
            } else {
                removeMessages(0);
            }
        }
    };

    /**
     * Tracks the last focus change so configAndStartMediaPlayer can decide whether to pause, keep
     * playing or resume.
     */
    enum AudioFocus {
        NoFocusNoDuck, // 失去了Audio Focus，并且不能与其它应用程序共享。
        NoFocusCanDuck, // 失去了Audio Focus,但允许与其他应用共享（小声播放）
        Focused // 当前正have Audio Focus.
    }

    /**
     * Starts as NoFocusNoDuck even after focus is requested; only focus-change callbacks change
     * it.
     */
    AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck;

    /**
     * Only acts when playing has stopped; configAndStartMediaPlayer then decides from mState
     * whether to resume.
     */
    public void onGainedAudioFocus() {
        mAudioFocus = AudioFocus.Focused;
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            configAndStartMediaPlayer();
        }
    }

    /** 失去焦点 */
    public void onLostAudioFocus(boolean canDuck) {
        // Only acts while playing. On a no-duck loss the player is paused without changing mState,
        // so it stays PLAYING and a later gain can resume it.
        mAudioFocus = canDuck ? AudioFocus.NoFocusCanDuck
                : AudioFocus.NoFocusNoDuck;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            configAndStartMediaPlayer();
        }
    }

    /**
     * A loss without duck pauses and returns at once. Otherwise the volume is set to full, and
     * play() runs only if nothing is playing and mState is not one of the three stopped states.
     */
    void configAndStartMediaPlayer() {
        if (AudioFocus.NoFocusNoDuck == mAudioFocus) {
            // 如果我们失去焦点，必须马上暂停播放。
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            return;
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(1.0f, 1.0f); // 恢复正常音量
            }
        }

        // 仅在未被用户暂停、停止或播放结束时恢复播放
        if (mMediaPlayer != null)
            if (!mMediaPlayer.isPlaying() && !mState.equals(PAUSED)
                    && !mState.equals(IDLE) && !mState.equals(FINISHED)) {
                play();
            }

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // AUDIOFOCUS_LOSS has no break, so it falls through: both log lines are written and it is
        // treated as a loss without duck. Other focus codes are ignored.
        switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
            Log.e("onAudioFocusChange", "AUDIOFOCUS_GAIN");
            onGainedAudioFocus();
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            Log.e("onAudioFocusChange", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            onLostAudioFocus(true);
            break;

        case AudioManager.AUDIOFOCUS_LOSS:
            Log.e("onAudioFocusChange", "AUDIOFOCUS_LOSS");
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            Log.e("onAudioFocusChange", "AUDIOFOCUS_LOSS_TRANSIENT");
            onLostAudioFocus(false);
            break;

        default:
            break;
        }
    }

}
