/*
 * Shows the battery state as a BatteryView graphic plus two 15sp labels, the level number and a
 * percent sign, all pinned to this RelativeLayout's bottom by fixed dip margins. refresh reads the
 * level from Global.data and passes it to setLevel, which restyles the number and forwards the
 * level to the BatteryView. recycle hands bitmap release on to the BatteryView.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.AppUtil;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;

/**
 * 包含电池和电池百分比
 *
 */
public final class BatteryLayout extends RelativeLayout {

	private Context context = null; // the context.
	private TextView levelText = null; // the level text.
	private TextView percentText = null; // the percent text.
	private BatteryView batteryView = null; // the battery view.
	/**
	 * Kept as a field so setLevel can change its left margin and apply the same object again.
	 */
	private LayoutParams levelParams = null; // the level layout params.
	private int level = 0; // current battery level.

	/**
	 * constructor
	 *
	 * @param context
	 */
	public BatteryLayout(Context context) {
		super(context);

		this.context = context;

		batteryView = new BatteryView(this.context);
		this.addView(batteryView);

		levelText = new TextView(this.context);
		levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		levelText.setTextColor(this.context.getResources().getColor(R.color.batterycolor));
		levelText.setTypeface(Typeface.DEFAULT);
		// Shows "--" until the first setLevel call replaces it.
		levelText.setText("--");
		this.addView(levelText);
		levelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		levelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		levelParams.bottomMargin = AppUtil.dip2px(85);
		levelParams.leftMargin = AppUtil.dip2px(13);
		levelText.setLayoutParams(levelParams);

		percentText = new TextView(this.context);
		percentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		percentText.setTextColor(this.context.getResources().getColor(R.color.batterycolor));
		percentText.setTypeface(Typeface.DEFAULT);
		percentText.setText("%");
		this.addView(percentText);
		RelativeLayout.LayoutParams percentParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		percentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		percentParams.bottomMargin = AppUtil.dip2px(70);
		percentParams.leftMargin = AppUtil.dip2px(16);
		percentText.setLayoutParams(percentParams);
	}

	/**
	 * 刷新电池信息
	 */
	public final void refresh() {
		setLevel(Global.data.getBatteryLevel());
	}
	
	/**
	 * 释放资源
	 */
	public final void recycle(){
		if (batteryView != null) {
			// Frees the BatteryView's bitmaps; this layout keeps no bitmaps of its own.
			batteryView.recycle();
		}
	}

	/**
	 * 设置电量等级来更新界面.
	 *
	 * @param level
	 *            : battery level (0-100)
	 */
	public final void setLevel(int level) {
		this.level = level;
		if (null != levelText) {
			// Three digits switch to 11sp so they fit, since setTextSize without a unit uses sp.
			// One digit keeps 15sp but moves right from 13 to 17dip. For example, level 7 gives
			// 15sp at 17dip and level 100 gives 11sp at 13dip.
			if (level > 99) {
				levelText.setTextSize(11);
				levelParams.leftMargin = AppUtil.dip2px(13);
			} else if (level < 10) {
				levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				levelParams.leftMargin = AppUtil.dip2px(17);
			} else {
				levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				levelParams.leftMargin = AppUtil.dip2px(13);
			}
			levelText.setText("" + level);
			// Setting the params again makes the changed margin take effect in layout.
			levelText.setLayoutParams(levelParams);
		}
		if (null != batteryView) {
			batteryView.setLevel(level);
		}
	}
}
