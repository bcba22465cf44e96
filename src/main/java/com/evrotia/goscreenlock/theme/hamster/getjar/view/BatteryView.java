/*
 * Draws a battery from three bitmap resources. A level strip is shifted up according to the
 * battery level and cut to the battery shape by a mask on an offscreen layer, and the background
 * bitmap is then drawn over it. setLevel computes the shift and invalidates so that onDraw
 * repaints, and recycle frees the bitmaps. The view sizes itself to the background bitmap and
 * aligns to its parent's bottom with a 35dip margin, so it expects a RelativeLayout parent.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.AppUtil;

public final class BatteryView extends View {

	private Context context = null; // the context.
	private Bitmap backgroundBitmap = null; // the background picture.
	private Bitmap levelBitmap = null; // the battery level picture.
	private Bitmap maskBitmap = null; // the battery mask picture.
	private int backgroundWidth = 0; // the background width.
	private int backgroundHeight = 0; // the background height.
	private int levelWidth = 0; // the battery level width.
	private int levelHeight = 0; // the battery level height.
	private int maskWidth = 0; // the mask width.
	private int maskHeight = 0; // the mask height.
	private int level = 0; // battery level.
	/**
	 * Pixels the level bitmap is drawn above the view's top, from 0 at level 0 up to half the
	 * level bitmap height at level 100.
	 */
	private int levelOffset = 0; // level offset.

	PorterDuffXfermode xfermode = null; // the XferMode.
	private Paint paint = null; // the paint.

	/**
	 * constructor
	 *
	 * @param context
	 */
	public BatteryView(Context context) {
		super(context);
		this.context = context;

		backgroundBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.battery_bg);
		levelBitmap = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.battery_level);
		maskBitmap = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.battery_mask);

		backgroundWidth = backgroundBitmap.getWidth();
		backgroundHeight = backgroundBitmap.getHeight();

		levelWidth = levelBitmap.getWidth();
		levelHeight = levelBitmap.getHeight();

		maskWidth = maskBitmap.getWidth();
		maskHeight = maskBitmap.getHeight();

		paint = new Paint();
		// DST_IN keeps the pixels already on the layer only where the source, here the mask, has
		// alpha, scaled by that alpha.
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

		// The view takes the background bitmap's pixel size, so the parent RelativeLayout places
		// it by these params.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backgroundWidth, backgroundHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.bottomMargin = AppUtil.dip2px(35);
		this.setLayoutParams(params);

	}

	/*
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Starts with no transfer mode so the level strip draws normally onto the offscreen layer
		// opened next, which spans only the mask's size.
		paint.setXfermode(null);
		// draw the Bitmap.
		int sc = canvas.saveLayer(0, 0, maskWidth, maskHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		// draw the level.
		if (null != levelBitmap && !levelBitmap.isRecycled()) {
			// A negative y moves the strip up by levelOffset, so a higher level shows a lower part
			// of it through the mask.
			canvas.drawBitmap(levelBitmap, 0, 0 - levelOffset, paint);
		}

		// From here the mask is drawn as the DST_IN source, trimming the strip already on the
		// layer.
		paint.setXfermode(xfermode);

		// draw the mask(battery).
		if (null != maskBitmap && !maskBitmap.isRecycled()) {
			canvas.drawBitmap(maskBitmap, 0, 0, paint);
		}

		// Reset so the background, drawn after the layer is restored, is not masked.
		paint.setXfermode(null);

		// restore the canvas.
		canvas.restoreToCount(sc);

		// Drawn after the layer is merged back, so the background lies over the masked level.
		if (null != backgroundBitmap && !backgroundBitmap.isRecycled()) {
			canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		}
	}

	/**
	 * 设置电量等级更新界面.
	 *
	 * @param level
	 *            : battery level.
	 */
	public final void setLevel(int level) {
		this.level = level;
		// Multiplies before dividing so truncation comes last; levelHeight 120 and level 45 give
		// 120*45=5400, then 2700, then 27 pixels.
		levelOffset = (levelHeight * level) / 2 / 100;
		// Schedules onDraw to repaint with the new offset.
		invalidate();
	}

	/**
	 * 资源回收.
	 */
	public final void recycle() {
		if (null != backgroundBitmap) {
			// Each bitmap is recycled and its field cleared only if it was not already recycled; a
			// second recycle call finds the fields null and does nothing.
			if (!backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
		}
		if (null != levelBitmap) {
			if (!levelBitmap.isRecycled()) {
				levelBitmap.recycle();
				levelBitmap = null;
			}
		}
		if (null != maskBitmap) {
			if (!maskBitmap.isRecycled()) {
				maskBitmap.recycle();
				maskBitmap = null;
			}
		}
		if (null != paint) {
			paint = null;
		}
	}

}
