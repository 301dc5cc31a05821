/*
 * Native and Java helpers for the face pipeline: they load the facesdk and face-jni libraries,
 * convert frames and bitmaps to gray, draw face boxes on a surface canvas, rotate or mirror
 * tracker Rects and Points in place within a given frame size, and average a frame's luminance.
 * Every coordinate helper changes and returns the object it was given, so the caller's original
 * changes too.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.fendetia.facesdk.soloader.SoDownloadManager;
import com.matrixcv.androidapi.face.FaceRect;

public class Utils {
    static {
        // The system library path is tried first. On failure both libraries load by absolute path
        // from SoDownloadManager.mFilePath; if they are not there, System.load throws and class
        // initialization fails.
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");

        } catch (UnsatisfiedLinkError error) {
            System.load(SoDownloadManager.mFilePath + "/" + "libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/" + "libface-jni.so");
        }
    }

    /**
     * These write into the bitmap supplied by the caller; no bitmap is created natively.
     */
    public static native void NV21ToGrayBitmap(byte[] nv21, Bitmap bitmap);
    private static native boolean doARGB2Gray(Bitmap argb, Bitmap gray);
    public static native void RotateBitmapAlpha8(Bitmap origin, Bitmap rot);

    /**
     * Returns null unless the input is ARGB_8888 and the native conversion reports success.
     * Otherwise it returns a new ALPHA_8 bitmap of the same size.
     */
    public static Bitmap ARGB2Gray(Bitmap argb) {
        Bitmap gray = null;
        if (argb.getConfig() == Bitmap.Config.ARGB_8888) {
            gray = Bitmap.createBitmap(argb.getWidth(), argb.getHeight(),
                    Bitmap.Config.ALPHA_8);
            if (!doARGB2Gray(argb, gray)) {
                gray = null;
            }
        }
        return gray;
    }
    /**
     * Maps a 480 by 640 frame onto the surface size; for example, a 960 by 1280 surface gives a
     * scale of 2 on both axes. The stroke width is box height / 64 with a floor of 2: a box height
     * of 640 gives len 80 and stroke 10, while a height of 160 gives len 20 and stroke 2.
     */
    public static void drawFaceRect(SurfaceHolder mSurHolder, Canvas canvas, FaceRect faceRect, int width,
                                    int height, boolean flipVert, boolean simple, int color) {
        if (canvas == null) return;

        final int box_height = mSurHolder.getSurfaceFrame().height();
        final int box_width = mSurHolder.getSurfaceFrame().width();
        final float rate_height = box_height / 640.0F;
        final float rate_width = box_width / 480.0F;
        final Paint mPaint = new Paint();
        mPaint.setColor(color);
        final int len = (faceRect.bound.bottom - faceRect.bound.top) / 8;
        if (len / 8 >= 2) {
            mPaint.setStrokeWidth(len / 8);
        } else {
            mPaint.setStrokeWidth(2);
        }

        // realRect is the same object as faceRect.bound, so the flip also changes the caller's
        // face rect. The flip mirrors about the width argument.
        Rect realRect = faceRect.bound;
        if (flipVert) {
            int temp = realRect.top;
            realRect.top = width - realRect.bottom;
            realRect.bottom = width - temp;
        }
        if (simple) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(realRect, mPaint);
        } else {
            // Corner mode widens the box by len on each side and draws two len-long strokes at
            // each corner, with every endpoint scaled by rate_width and rate_height.
            final int left = realRect.left - len;
            final int right = realRect.right + len;
            final int top = realRect.top - len;
            final int bottom = realRect.bottom + len;

            canvas.drawLine(left * rate_width, bottom * rate_height, left * rate_width, (bottom - len) * rate_height, mPaint);
            canvas.drawLine(left * rate_width, bottom * rate_height, (left + len) * rate_width, bottom * rate_height, mPaint);

            canvas.drawLine(right * rate_width, bottom * rate_height, right * rate_width, (bottom - len) * rate_height, mPaint);
            canvas.drawLine(right * rate_width, bottom * rate_height, (right - len) * rate_width, bottom * rate_height, mPaint);

            canvas.drawLine(left * rate_width, top * rate_height, left * rate_width, (top + len) * rate_height, mPaint);
            canvas.drawLine(left * rate_width, top * rate_height, (left + len) * rate_width, top * rate_height, mPaint);

            canvas.drawLine(right * rate_width, top * rate_height, right * rate_width, (top + len) * rate_height, mPaint);
            canvas.drawLine(right * rate_width, top * rate_height, (right - len) * rate_width, top * rate_height, mPaint);
        }
    }
    /**
     * Mirrors both axes; in 640 by 480, (100, 50) becomes (540, 430).
     */
    public static Point RotateDeg0(Point origin, int width, int height) {
        float x, y;
        x = width - origin.x;
        y = height - origin.y;
        origin.x = (int) x;
        origin.y = (int) y;
        return origin;
    }
    /**
     * Each edge is mirrored without swapping, so left 100 and right 300 in width 640 become left
     * 540 and right 340.
     */
    public static Rect roteAfterDeg180(Rect rect, int width, int height) {
        rect.left = width - rect.left;
        rect.bottom = height - rect.bottom;
        rect.right = width - rect.right;
        rect.top = height - rect.top;
        return rect;
    }


    /**
     * (x, y) becomes (height - y, x); with height 480, (100, 50) becomes (430, 100).
     */
    public static Point RotateDeg90(Point origin, int width, int height) {
        float x, y;
        x = height - origin.y;
        y = origin.x;
        origin.x = (int) x;
        origin.y = (int) y;
        return origin;
    }
    /**
     * Mirrors horizontally and swaps the sides; left 100 and right 300 in width 640 become 340 and
     * 540. The height argument is not used.
     */
    public static Rect roteAfterDeg0(Rect rect, int width, int height) {
        int tempLeft = rect.left;

        rect.left = width - rect.right;
        rect.right = width - tempLeft;
        return rect;
    }
    public static Point roteAfterDeg0(Point origin, int width, int height) {
        origin.x = width - origin.x;
        return origin;
    }
    /**
     * Mirrors both axes with swaps, using width for the vertical mirror as well; top 100 and
     * bottom 300 in width 640 become 340 and 540.
     */
    public static Rect roateDeg0(Rect rect, int width, int height) {
        int temp = rect.left;
        int temp2 = rect.top;
        rect.top = width - rect.bottom;
        rect.bottom = width - temp2;
        rect.left = width - rect.right;
        rect.right = width - temp;
        return rect;
    }
    /**
     * Only shifts top and bottom by width - height, which is 160 for 640 and 480; left and right
     * are unchanged.
     */
    public static Rect roateDeg180(Rect rect, int width, int height) {
        rect.top = (width - height) + rect.top;
        rect.bottom = (width - height) + rect.bottom;
        return rect;
    }
    /**
     * Averages the first width*height bytes, read unsigned, which for NV21 is the Y plane; all
     * bytes at 128 give 128.0. A zero width or height gives NaN.
     */
    public static double getBright(byte[] data, int width, int height){
        double bright=0;
        int index = 0;
        for(int i=0;i< height;i++){
            for(int j = 0;j< width;j++){
                int u = data[index++] & 0xff;
                u = u < 0 ? 0 : u;
                bright=bright+u;
            }
        }
        bright=bright/(height*width);
        return bright;
    }
    /**
     * Mirrors both axes, for example (100, 50) becomes (540, 430) in 640 by 480.
     */
    public static Point RoteDeg180(Point origin, int width, int height) {
        float x, y;
        x = width - origin.x;
        y = height - origin.y;
        origin.x = (int) x;
        origin.y = (int) y;
        return origin;
    }

    /**
     * Sets left to height - bottom, bottom to the old right, right to height - top and top to the
     * old left. For example, (10, 20, 110, 220) with height 480 becomes left 260, top 10, right
     * 460, bottom 110.
     */
    public static Rect RotateDeg90(Rect rect, int width, int height) {
        int tempLeft = rect.left;

        rect.left =  height - rect.bottom;
        rect.bottom = rect.right;
        rect.right = height - rect.top;
        rect.top = tempLeft;
        return rect;
    }
}
