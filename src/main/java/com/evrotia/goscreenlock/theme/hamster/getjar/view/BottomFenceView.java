/*
 * Holds a separately inflated fence layout that this view never adds to itself; callers get it
 * through getLayout and attach it where they need it.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;

/**
 * 底部栅栏
 * 
 *
 */
public class BottomFenceView extends RelativeLayout {

	private Context context = null;
	private RelativeLayout fenceLayout = null;

	public final RelativeLayout getLayout() {
		return fenceLayout;
	}
	
	public BottomFenceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public BottomFenceView(Context context) {
		this(context, null);
		this.context = context;
		initView();
	}

	private void initView() {
		// A null root means the inflated layout is returned unattached, so it appears only once a
		// caller adds it to a parent.
		fenceLayout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.bottom_fence_view_layout, null);
	}

}
