/*
 * Draws the letters A to Z in equal rows down the view and turns touches into letter picks. Each
 * touch maps its y position to a row. When the row changes, the listener gets that letter, an
 * optional hint TextView shows it, and the view redraws with that letter highlighted. Lifting the
 * finger clears the highlight and background and hides the hint.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

/**
 * SideBar for country list
 * */

public class SideBar extends View {
	// touch the side letters the event
	private OnTouchingLetterChangedListener letterChangedListener;
	// index letters shown on the side
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	/**
	 * -1 means no letter is highlighted; it is set on touch and cleared on ACTION_UP.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();
	private TextView letterHintView;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelected = selectedIndex;
		final OnTouchingLetterChangedListener listener = letterChangedListener;
		// Scales y to the 26 rows; for example, height 520 and y 130 give (int)(6.5) = 6, the
		// letter "G". Positions below the view give 26 or more and are ignored by the range check.
		final int index = (int) (y / getHeight() * letters.length);

		// Every action other than ACTION_UP, including ACTION_CANCEL, takes the default branch and
		// keeps the highlight background.
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			selectedIndex = -1;
			invalidate();
			if (letterHintView != null) {
				letterHintView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(MResource.getIdByName(getContext(),
					"drawable", "superid_sidebar_background"));
			// Fires once per row change, so moving within one letter sends no repeat callbacks.
			if (oldSelected != index) {// touch the position index and last index of
									// different
				if (index >= 0 && index < letters.length) {
					if (listener != null) {// notify the listener
						listener.onTouchingLetterChanged(letters[index]);
					}
					if (letterHintView != null) {
						letterHintView.setText(letters[index]);
						letterHintView.setVisibility(View.VISIBLE);
					}

					selectedIndex = index;
					invalidate();
				}
			}
			break;
		}
		// Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division; for example, height 530 gives rows of 20, leaving the remaining 10
		// pixels empty at the bottom.
		int singleHeight = height / letters.length;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.rgb(33, 65, 98));// set font color
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);// set tag antialias
			paint.setTextSize(32);
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}

			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of row i; for example, 20 * 2 + 20 = 60 for "C".
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset on each pass so the highlight colour and fake bold don't carry over to the
			// next letter; the settings above are reapplied every time.
			paint.reset();
		}

	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.letterChangedListener = onTouchingLetterChangedListener;
	}
	public void setTextView(TextView letterHintView) {
		this.letterHintView = letterHintView;
	}
}
