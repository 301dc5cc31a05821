/*
 * Draws detected face boxes on a canvas and writes NV21 camera frames to JPEG files under
 * SDKConfig.PICPATH. drawFaceRect either strokes the face rectangle directly or draws four corner
 * brackets scaled from preview size to canvas size. savenv21topic first makes sure the base folder
 * exists through the directory helpers. It then converts the frame to JPEG, decodes it, rotates it
 * through SuperIDUtils and writes it to a file.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import com.matrixcv.androidapi.face.FaceRect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacesFeatureUtils {

	/**
	 * Coordinates in faceRect are scaled from the surface view size to the canvas size unless
	 * simpleOutline is set, in which case the raw rectangle is drawn as is.
	 */
	public static void drawFaceRect(Canvas canvas, FaceRect faceRect,
			int surfaceviewheight, int surfaceviewwidth, boolean flipVertical,
			boolean simpleOutline) {
		if (null != canvas) {

			int canvasheight = canvas.getHeight();
			int canvaswidth = canvas.getWidth();

			float ratioheight = canvasheight / (float) surfaceviewheight;

			float ratiowidth = (float) canvaswidth / surfaceviewwidth;
			Paint paint = new Paint();
			paint.setTextSize(35);
			paint.setColor(Color.rgb(0xff, 0xcb, 0x0f));
			// Bracket arm length is one eighth of the face height, and the stroke is one eighth of
			// that with a floor of 2; for a 160-pixel-tall face, length is 20 and the stroke is
			// 20/8 = 2.
			int length = (faceRect.bound.bottom - faceRect.bound.top) / 8;
			if ((length / 8) >= 2) {
				paint.setStrokeWidth((length / 8));
			} else {
				paint.setStrokeWidth(2);
			}

			Rect rect = faceRect.bound;

			if (flipVertical) {// 上下翻转人脸框
				int tmpbottom = rect.bottom;
				int tmptop = rect.top;
				// Mirrors top and bottom about a height of 640, so top 100 and bottom 300 become
				// top 340 and bottom 540; this writes into faceRect.bound itself, so the caller's
				// rectangle changes too.
				rect.top = 640 - tmpbottom;
				rect.bottom = 640 - tmptop;
			}
			// The outline path draws the rectangle without applying the canvas ratios.
			if (simpleOutline) {
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(rect, paint);

			} else {
				float tmpleft = rect.left * ratiowidth;
				float tmpright = rect.right * ratiowidth;
				float tmptop = rect.top * ratioheight;
				float tmpbottom = rect.bottom * ratioheight;

				// Each edge moves outward by length, so the brackets sit just outside the scaled
				// face box.
				tmpleft = tmpleft - length;
				tmpright = tmpright + length;
				tmptop = tmptop - length;
				tmpbottom = tmpbottom + length;

				// Each pair of lines forms one corner bracket, in the order bottom-left,
				// bottom-right, top-left, top-right.
				canvas.drawLine(tmpleft, tmpbottom, tmpleft, tmpbottom - length,
						paint);
				canvas.drawLine(tmpleft, tmpbottom, tmpleft + length,
						tmpbottom, paint);

				canvas.drawLine(tmpright, tmpbottom, tmpright, tmpbottom
						- length, paint);
				canvas.drawLine(tmpright, tmpbottom, tmpright - length,
						tmpbottom, paint);

				canvas.drawLine(tmpleft, tmptop, tmpleft, tmptop + length, paint);
				canvas.drawLine(tmpleft, tmptop, tmpleft + length, tmptop, paint);

				canvas.drawLine(tmpright, tmptop, tmpright, tmptop + length, paint);
				canvas.drawLine(tmpright, tmptop, tmpright - length, tmptop, paint);
			}
		}
	}

	// 定义SD卡上新建文件夹
	public static File createSDDir(String dirName) throws IOException {
		// The path is plain concatenation; mkdir creates only the last path element, and the File
		// is returned whether or not it was created.
		File dir = new File(SDKConfig.PICPATH + dirName);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			dir.getAbsolutePath();
			dir.mkdir();
		}
		return dir;
	}

	// 判断文件是否存在
	public static boolean isFileExist(String fileName) {
		File file = new File(SDKConfig.PICPATH + fileName);
		file.isFile();
		return file.exists();
	}

	public static void savenv21topic(byte[] data, int jpegquality, int degrees,
			String fileName) {


		FileOutputStream out = null;

		// An empty name tests the base PICPATH folder itself.
		if (!isFileExist("")) {
			try {
				createSDDir("");
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The frame size is fixed at 640x480, so data must hold a 640x480 NV21 frame; the
		// intermediate JPEG uses quality 100, and jpegquality applies only to the saved file.
		int width = 640;
		int height = 480;
	
		YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height,
				null);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
		Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0,
				stream.toByteArray().length);
		Bitmap rotated = SuperIDUtils.rotateImage(degrees, bitmap);
		try {
			stream.close();
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		// An existing file with this name is overwritten.
		File file = new File(SDKConfig.PICPATH + fileName);

		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// If the stream could not be opened, out is still null and nothing is written.
		if (null != rotated && null != out) {
			rotated.compress(Bitmap.CompressFormat.JPEG,
					jpegquality, out);

			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
