/*
 * Builds the bottom scene of the lock screen: a hamster, a whirling cage, a ladder and rail, a
 * house, and phone and SMS unlock targets, all inflated into one detached layout. updateState
 * reads unread counts from AppUtil.unreadMonitor and picks a mode. With unread items, the hamster
 * is parked at a drag start point and plays unread frames. Otherwise it plays running frames while
 * the cage whirls. Touch and animation listener classes call back into the package-private methods
 * to bound drags, animate steps and act on drops. computeRects must run before handleDrop can
 * match any target, and updateState stores the margins that resetHamster and animateBack return
 * to.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.AppUtil;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;

/**
 * 底部场景
 * 
 *
 */
public class BottomView extends RelativeLayout {

	Context context = null;

	/**
	 * 底部布局
	 */
	private RelativeLayout rootLayout = null;
	/**
	 * 搅动-牢笼图标
	 */
	private ImageView cageView = null;
	/**
	 * 搅动-牢笼动画
	 */
	private Animation whirlAnimation = null;
	
	/**
	 * 待启动启动帧动画
	 */
	private AnimationDrawable runDrawable = null;
	
	/**
	 * 有消息、电话状态的启动帧动画
	 */
	private AnimationDrawable unreadDrawable = null;
	
	/**
	 * Taken from sleepView only when the hamster is dropped on the house, so it stays null until
	 * then; pauseHamster checks for that.
	 */
	AnimationDrawable sleepDrawable = null;
	
	/**
	 * 落下的电话、SMS小视图
	 */
	private ImageView callSmsFeedView = null;

	/**
	 * 栖架
	 */
	private ImageView ladderRailView = null;
	/**
	 * 仓鼠家
	 */
	private ImageView houseView = null;

	/**
	 * 梯子
	 */
	private ImageView ladderView = null;

	/**
	 * 电话解锁框
	 */
	private ImageView phoneUnlockView = null;
	/**
	 * 电话未接气泡
	 */
	private ImageView phoneBubbleView = null;
	/**
	 * 电话未接数量框
	 */
	private TextView phoneUnreadView = null;
	
	/**
	 * SMS解锁框
	 */
	private ImageView smsUnlockView = null;
	/**
	 * SMS未读气泡
	 */
	private ImageView smsBubbleView = null;
	/**
	 * SMS未读数量框
	 */
	private TextView smsUnreadView = null;
	
	/**
	 * 电话未接数量
	 */
	private int phoneUnreadCount = 0;
	/**
	 * SMS未读数量
	 */
	private int smsUnreadCount = 0;

	/**
	 * 栖架与牢笼、梯子横向、纵向间隔
	 */
	private Bounds offset = null;

	/**
	 * Captured once in initViews; computeRects and computeOffset read its rightMargin to place the
	 * house from the screen's right edge.
	 */
	private RelativeLayout.LayoutParams houseParams = null;

	/**
	 * 仓鼠本体
	 */
	ImageView hamsterView = null;

	/**
	 * 仓鼠睡着
	 */
	ImageView sleepView = null;

	/**
	 * 仓鼠参数
	 */
	RelativeLayout.LayoutParams hamsterParams;
	
	/**
	 * Created on the thread that builds the view, so tasks posted through it (the sleep task after
	 * a house drop) run on that thread's looper.
	 */
	Handler handler = null;

	
	/**
	 * 拖动范围最大Y值
	 */
	int maxY = 0;
	
	/**
	 * 拖动范围最小Y值
	 */
	int minY = 0;
	
	/**
	 * 拖动范围最小X值
	 */
	int minX = 0;
	
	/**
	 * 拖动范围最大X值
	 */
	int maxX = 0;
	
	int downY = 0;
	
	/**
	 * 仓鼠宽度
	 */
	int hamsterWidth;
	
	/**
	 * 仓鼠高度
	 */
	int hamsterHeight = 0;
	
	int downX;
	
	/**
	 * 当前移动模式
	 */
	int moveState = 0;
	
	/**
	 * Must be above zero, together with unlockMode 1, before a drop on the phone or SMS rect
	 * unlocks; resetTouchCount sets it back to zero.
	 */
	int touchCount = 0;
	
	/**
	 * 解锁状态：1.正在解锁 0.其它
	 */
	int unlockMode = 0;
	
	/**
	 * 记住仓鼠拖动前位置
	 */
	int savedLeftMargin;
	int savedBottomMargin;

	Rect callSmsRect;
	
	/**
	 * The drop rects stay null until computeRects runs; handleDrop checks each one for null before
	 * testing intersection, so a drop made earlier does nothing.
	 */
	Rect ladderRailRect;
	
	Rect houseRect;
	
	Rect phoneRect;
	
	Rect smsRect;
	
	

	public BottomView(Context context, AttributeSet attrs) {
		super(context);
		this.context = context;
		initViews();
	}

	public BottomView(Context context) {
		this(context, null);
		this.context = context;
		initViews();
	}

	/**
	 * 初始化相关控件
	 */
	private void initViews() {
		offset = new Bounds();
		handler = new Handler();
		
		// Inflated with a null root, so it is not a child of this view; the owner must attach
		// getRootLayout() itself.
		rootLayout = (RelativeLayout) RelativeLayout.inflate(context,
				R.layout.bottom_view_layout, null);

		// 电话+SMS解锁image
		phoneUnlockView = (ImageView) rootLayout
				.findViewById(R.id.phone_unlock);
		
		// 电话气泡image
		phoneBubbleView = (ImageView) rootLayout
				.findViewById(R.id.phone_bubble);
		// 电话未读
		phoneUnreadView = (TextView) rootLayout
				.findViewById(R.id.phone_unread);
		
		// SMS解锁image
		smsUnlockView = (ImageView) rootLayout
				.findViewById(R.id.sms_unlock);
		
		// SMS气泡image
		smsBubbleView = (ImageView) rootLayout
				.findViewById(R.id.sms_bubble);
		// SMS未读
		smsUnreadView = (TextView) rootLayout
				.findViewById(R.id.sms_unread);
		
		// 搅动牢笼
		cageView = (ImageView) rootLayout.findViewById(R.id.cage_whirl);
		// Loaded once and reused; startWhirl and stopWhirl only start and clear it on the cage.
		whirlAnimation = AnimationUtils.loadAnimation(context,
				R.anim.whirl_rotate_anim);

		// 仓鼠
		hamsterView = (ImageView) rootLayout.findViewById(R.id.hamster_run);
		hamsterView.setImageResource(R.drawable.hamster_running_frame);
		// The listener holds this view so that drag handling can call back into the bounds, drop
		// and animation methods.
		hamsterView.setOnTouchListener(new BottomTouchListener(this));
		// This is the live params object of the hamster; later methods change its margins and then
		// call setLayoutParams so the change takes effect.
		hamsterParams = (RelativeLayout.LayoutParams) hamsterView
				.getLayoutParams();

		// 仓鼠家
		houseView = (ImageView) rootLayout.findViewById(R.id.house);
		houseParams = (RelativeLayout.LayoutParams) houseView.getLayoutParams();

		// 梯子
		ladderView = (ImageView) rootLayout.findViewById(R.id.ladder);

		// 睡眠
		sleepView = (ImageView) rootLayout.findViewById(R.id.hamster_sleep);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 计算相关控件Rect
	 */
	public final void computeRects() {
		// All rects are in screen coordinates with y growing downward, so each top and bottom is
		// AppUtil.screenHeight minus a bottom margin. This treats bottom margins as distances from
		// the screen bottom. Targets are padded by fixed dp amounts rather than measured view
		// sizes.
		callSmsFeedView = (ImageView) rootLayout
				.findViewById(R.id.call_sms_feed);
		RelativeLayout.LayoutParams callSmsParams = (LayoutParams) callSmsFeedView
				.getLayoutParams();
		int callSmsLeftMargin = callSmsParams.leftMargin;
		int callSmsBottomMargin = callSmsParams.bottomMargin;
		// Example at density 1, with a 800px screen, left margin 100 and bottom margin 40: the
		// rect runs from x 76 to 174 and from y 690 to 800. The 24dp left pad and the 74dp right
		// extent widen it past the icon.
		callSmsRect = new Rect(callSmsLeftMargin - AppUtil.dip2px(24f), AppUtil.screenHeight
				- callSmsBottomMargin - AppUtil.dip2px(70f), callSmsLeftMargin
				+ AppUtil.dip2px(74f), AppUtil.screenHeight);
		ladderRailView = (ImageView) rootLayout
				.findViewById(R.id.ladder_upper_rail);
		RelativeLayout.LayoutParams ladderRailParams = (LayoutParams) ladderRailView
				.getLayoutParams();
		int ladderRailLeftMargin = ladderRailParams.leftMargin;
		int ladderRailBottomMargin = ladderRailParams.bottomMargin;
		ladderRailRect = new Rect(ladderRailLeftMargin, AppUtil.screenHeight
				- ladderRailBottomMargin - AppUtil.dip2px(25f), ladderRailLeftMargin
				+ AppUtil.dip2px(30f), AppUtil.screenHeight - ladderRailBottomMargin);

		houseView = (ImageView) rootLayout.findViewById(R.id.house);
		RelativeLayout.LayoutParams houseParams = (LayoutParams) houseView
				.getLayoutParams();
		// The house is anchored by its right margin, so its left edge is screen width minus
		// rightMargin minus an assumed 58dp width. The rect then spans that 58dp width and 70dp
		// above its bottom margin.
		int houseLeftMargin = AppUtil.screenWidth - this.houseParams.rightMargin
				- AppUtil.dip2px(58f);
		int houseBottomMargin = houseParams.bottomMargin;
		houseRect = new Rect(houseLeftMargin, AppUtil.screenHeight - houseBottomMargin
				- AppUtil.dip2px(70f), houseLeftMargin + AppUtil.dip2px(58f), AppUtil.screenHeight
				- houseBottomMargin);

		phoneUnlockView = (ImageView) rootLayout
				.findViewById(R.id.phone_unlock);
		RelativeLayout.LayoutParams phoneUnlockParams = (LayoutParams) phoneUnlockView
				.getLayoutParams();
		int phoneUnlockLeftMargin = phoneUnlockParams.leftMargin;
		int phoneUnlockBottomMargin = phoneUnlockParams.bottomMargin;
		// The phone rect is 44dp wide and covers the band between 50dp and 25dp above the icon's
		// bottom margin, so only the upper part of the icon area counts. The SMS rect below has
		// the same shape.
		phoneRect = new Rect(phoneUnlockLeftMargin, AppUtil.screenHeight
				- phoneUnlockBottomMargin - AppUtil.dip2px(50f), phoneUnlockLeftMargin
				+ AppUtil.dip2px(44f), AppUtil.screenHeight - phoneUnlockBottomMargin
				- AppUtil.dip2px(25f));

		smsUnlockView = (ImageView) rootLayout
				.findViewById(R.id.sms_unlock);
		RelativeLayout.LayoutParams smsUnlockParams = (LayoutParams) smsUnlockView
				.getLayoutParams();
		int smsUnlockLeftMargin = smsUnlockParams.leftMargin;
		int smsUnlockBottomMargin = smsUnlockParams.bottomMargin;
		smsRect = new Rect(smsUnlockLeftMargin, AppUtil.screenHeight
				- smsUnlockBottomMargin - AppUtil.dip2px(50f), smsUnlockLeftMargin
				+ AppUtil.dip2px(44f), AppUtil.screenHeight - smsUnlockBottomMargin
				- AppUtil.dip2px(25f));
	}

	public final RelativeLayout getRootLayout() {
		return rootLayout;
	}

	/**
	 * 检查仓鼠现在的状态，并刷新之
	 */
	public final void updateState() {
		// The counts are cached in fields, and isUnread, updateBubbles and the drop checks all
		// read these cached values, so this refresh must come first.
		phoneUnreadCount = AppUtil.unreadMonitor.getPhoneUnread();
		smsUnreadCount = AppUtil.unreadMonitor.getSmsUnread();
		if (isUnread()) {
			resetHamsterPosition();
			startUnreadFrames();
		} else {
			startWhirl();
			startRunFrames();
		}
		// The margins are saved after resetHamsterPosition may have moved the hamster, so
		// resetHamster and animateBack return it to the spot chosen for the current mode.
		savedLeftMargin = hamsterParams.leftMargin;
		savedBottomMargin = hamsterParams.bottomMargin;
	}

	/**
	 * 重置仓鼠状态
	 */
	public final void resetHamster() {
		// The translate animations keep their end frame, so the hamster is drawn offset until the
		// animation is cleared; the saved margins are restored after that.
		hamsterView.clearAnimation();
		hamsterParams.leftMargin = savedLeftMargin;
		hamsterParams.bottomMargin = savedBottomMargin;
		hamsterView.setLayoutParams(hamsterParams);
		sleepView.setVisibility(View.GONE);
		hamsterView.setVisibility(VISIBLE);
		if (isUnread()) {
			stopRunFrames();
			stopWhirl();
			resetHamsterPosition();
			startUnreadFrames();
		} else {
			hideAllBadges();
			stopUnreadFrames();
			startRunFrames();
			startWhirl();
		}
	}

	/**
	 * 暂停仓鼠的动画
	 */
	public final void pauseHamster() {
		// Mirrors the mode picked in resetHamster, stopping only the frames that mode could have
		// started.
		if (isUnread()) {
			stopUnreadFrames();
		} else {
			stopRunFrames();
			stopWhirl();
			if (sleepDrawable != null) {
				sleepDrawable.stop();
			}
		}
	}

	/**
	 * 开始搅动牢笼
	 */
	final void startWhirl() {
		if (whirlAnimation != null) {
			cageView.startAnimation(whirlAnimation);
		}

	}

	/**
	 * 停止搅动牢笼
	 */
	final void stopWhirl() {
		if (whirlAnimation != null) {
			cageView.clearAnimation();
		}
	}

	/**
	 * 开始待启动悬挂仓鼠的启动帧动画
	 */
	final void startRunFrames() {
		// setImageResource replaces the drawable, so the AnimationDrawable is fetched again each
		// time. The cast requires the resource to be a frame animation.
		hamsterView.setImageResource(R.drawable.hamster_running_frame);
		runDrawable = (AnimationDrawable) hamsterView.getDrawable();
		runDrawable.start();
	}

	/**
	 * 停止待启动悬挂仓鼠的启动帧动画
	 */
	final void stopRunFrames() {
		if (runDrawable != null) {
			runDrawable.stop();
		}
	}
	
	/**
	 * 计算栖架与牢笼、梯子间隔
	 * @param way
	 */
	final Bounds computeOffset(int way) {
		int houseLeftMargin = AppUtil.screenWidth - this.houseParams.rightMargin
				- houseView.getWidth();

		int ladderWidth = ladderView.getWidth();
		int ladderHeight = ladderView.getHeight();
		RelativeLayout.LayoutParams ladderParams = (LayoutParams) ladderView
				.getLayoutParams();
		int ladderLeftMargin = ladderParams.leftMargin;

		RelativeLayout.LayoutParams ladderRailParams = (LayoutParams) ladderRailView
				.getLayoutParams();
		int ladderRailLeftMargin = ladderRailParams.leftMargin;
		int ladderRailHeight = AppUtil.dip2px(30f);
		int leftExtra = AppUtil.dip2px(50);
		
		//栖架偏移位置
		int ladderRailX = ladderRailLeftMargin + leftExtra;
		//梯子偏移位置
		int ladderX = ladderLeftMargin + ladderWidth + AppUtil.dip2px(65f);
		int ladderEndX = ladderX - AppUtil.dip2px(100);
		//牢笼偏移位置
		int houseX = houseLeftMargin + AppUtil.dip2px(50);
		
		// Example at density 1 for way 2, with ladder left 100, ladder width 40 and rail left 68:
		// ladderX is 205, railX is 118, so right is 87 and bottom is ladderHeight minus 30. Way 3
		// measures from ladderX minus 100 to the house's left edge plus 50.
		switch (way) {
		case 1:
			offset.right = leftExtra;
			offset.bottom = 0;
			break;
		case 2:
			offset.right = ladderX - ladderRailX;
			offset.bottom = ladderHeight - ladderRailHeight;
			break;
		case 3:
			offset.right = houseX - ladderEndX;
			offset.bottom = 0;
			break;
		}
		
		return offset;
	}
	
	/**
	 * 移动仓鼠
	 * @param fromX
	 * @param fromY
	 * @param toX
	 * @param toY
	 * @param position
	 * @param duration
	 */
	final void animateHamster(int fromX, int fromY, int toX, int toY, 
			int position, int duration) {
		// The from and to values are pixel deltas from the current layout position. fillAfter
		// keeps the hamster at the end point, and the listener receives position so the next step
		// can follow.
		if (hamsterView != null) {
			TranslateAnimation translate = new TranslateAnimation(
					fromX,
					toX,
					fromY,
					toY);
			translate.setDuration(duration);
			translate.setFillAfter(true);
			translate.setAnimationListener(new BottomStepAnimationListener(this, position));
			//整体仓鼠+动画(旋转+直线)
			if (position == 2) {
				// For step 2, a 100ms rotation to 35 degrees, about the view's top-left corner by
				// default, runs alongside the translation. Passing false lets each child keep its
				// own interpolator.
				AnimationSet animationSet = new AnimationSet(false);
				RotateAnimation rotate = new RotateAnimation(0, 35f);
				rotate.setDuration(100);
				rotate.setFillAfter(true);
				animationSet.setFillAfter(true);
				animationSet.addAnimation(rotate);
				animationSet.addAnimation(translate);
				hamsterView.setAnimation(animationSet);
				animationSet.start();
			} else {
				hamsterView.setAnimation(null);
				hamsterView.startAnimation(translate);
			}
		}
	}

	/**
	 * 刷新未接来电数
	 */
	public final void refreshPhoneUnread() {
		phoneUnreadCount = AppUtil.unreadMonitor.getPhoneUnread();
		if (phoneUnreadCount > 0) {
			phoneUnreadView.setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the count into its decimal text.
			phoneUnreadView.setText("" + phoneUnreadCount);
		} else {
			phoneUnreadView.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新未读SMS
	 */
	public final void refreshSmsUnread() {
		smsUnreadCount = AppUtil.unreadMonitor.getSmsUnread();
		if (smsUnreadCount > 0) {
			smsUnreadView.setVisibility(View.VISIBLE);
			smsUnreadView.setText("" + smsUnreadCount);
		} else {
			smsUnreadView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 有未读信息或未接来电状态判断
	 * @return
	 */
	final boolean isUnread() {
		if (phoneUnreadCount > 0 || smsUnreadCount > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 未读信息或未接来电状态
	 */
	final void startUnreadFrames(){
		// Like startRunFrames, this re-fetches the drawable after swapping the resource, so
		// unreadDrawable always refers to the frames now shown.
		hamsterView.setImageResource(R.drawable.unread_info_hamster_anim);
		unreadDrawable = (AnimationDrawable) hamsterView.getDrawable();
		unreadDrawable.start();
	}
	
	/**
	 * 停止未读信息或未接来电状态
	 */
	private void stopUnreadFrames(){
		if (unreadDrawable != null) {
			unreadDrawable.stop();
		}
	}
	
	/**
	 * 重置仓鼠至待启动位置
	 */
	final void resetHamsterPosition(){
		// The fixed drag start is 183dp from the left and 50dp from the bottom, and the still
		// image hamster_drag replaces the animated frames.
		hamsterParams.leftMargin = AppUtil.dip2px(183f);
		hamsterParams.bottomMargin = AppUtil.dip2px(50f);
		hamsterView.setImageResource(R.drawable.hamster_drag);
		hamsterView.setLayoutParams(hamsterParams);
		updateBubbles();
		stopWhirl();
	}
	
	/**
	 * 刷新气泡
	 */
	final void updateBubbles(){
		// unlockMode 1 forces both targets visible even with no unread items, for example while
		// dragging. They are hidden only when the count is zero and the mode is 0. Any other mode
		// value leaves their visibility as it was.
		if (phoneUnreadCount > 0 || unlockMode == 1) {
			phoneUnlockView.setVisibility(View.VISIBLE);
			phoneBubbleView.setVisibility(View.VISIBLE);
		}
		if (phoneUnreadCount <= 0 && unlockMode == 0) {
			phoneUnlockView.setVisibility(View.GONE);
			phoneBubbleView.setVisibility(View.GONE);
		}
		if (phoneUnreadCount > 0) {
			phoneUnreadView.setVisibility(View.VISIBLE);
			phoneUnreadView.setText(phoneUnreadCount + "");
		}

		if (smsUnreadCount > 0 || unlockMode == 1) {
			smsUnlockView.setVisibility(View.VISIBLE);
			smsBubbleView.setVisibility(View.VISIBLE);
		}
		if (smsUnreadCount <= 0 && unlockMode == 0) {
			smsUnlockView.setVisibility(View.GONE);
			smsBubbleView.setVisibility(View.GONE);
		}
		if (smsUnreadCount > 0) {
			smsUnreadView.setVisibility(View.VISIBLE);
			smsUnreadView.setText(smsUnreadCount + "");
		}
	}
	
	/**
	 * 隐藏所有气泡
	 */
	final void hideAllBadges() {
		phoneUnlockView.setVisibility(View.GONE);
		phoneBubbleView.setVisibility(View.GONE);
		phoneUnreadView.setVisibility(View.GONE);
		smsUnlockView.setVisibility(View.GONE);
		smsBubbleView.setVisibility(View.GONE);
		smsUnreadView.setVisibility(View.GONE);
	}

	/**
	 * 离开电话SMS、栖架、仓鼠家区域
	 */
	final void resetMoveState() {
		moveState = 0;
	}

	/**
	 * 离开电话、SMS解锁框
	 */
	final void resetTouchCount() {
		touchCount = 0;
	}

	/**
	 * 根据仓鼠落下的区域执行解锁、上栖架或睡觉
	 * @param rect 仓鼠当前区域
	 */
	final void handleDrop(Rect rect) {
		// The checks run in a fixed order: phone, SMS, rail, then house. A drop overlapping
		// several rects takes the first match, and a drop outside all of them does nothing here.
		if (phoneRect != null && Rect.intersects(phoneRect, rect) && unlockMode == 1 && touchCount > 0) {
			Global.unlock(context, "phone");
		} else if (smsRect != null && Rect.intersects(smsRect, rect) && unlockMode == 1 && touchCount > 0) {
			Global.unlock(context, "sms");
		} else if (ladderRailRect != null && Rect.intersects(ladderRailRect, rect)) {
			startRunFrames();
			// The hamster is first snapped to the rail at 68dp by 155dp. The step-1 animation then
			// slides it 50dp right from there. Both computeOffset(1) calls give the same values.
			hamsterParams.leftMargin = AppUtil.dip2px(68f);
			hamsterParams.bottomMargin = AppUtil.dip2px(155f);
			hamsterView.setLayoutParams(hamsterParams);
			animateHamster(0, 0, computeOffset(1).right, computeOffset(1).bottom, 1, 200);
		} else if (houseRect != null && Rect.intersects(houseRect, rect)) {
			hamsterView.setVisibility(View.GONE);
			sleepView.setVisibility(View.VISIBLE);
			sleepDrawable = (AnimationDrawable) sleepView.getDrawable();
			sleepDrawable.start();
			// The task runs 600ms after the sleep frames start.
			handler.postDelayed(new BottomViewTask(this), 600L);
		}
	}

	/**
	 * 初始化拖动范围
	 */
	final void initDragBounds() {
		// A bound is filled only while it is zero, so the values are worked out once from
		// hamsterWidth and hamsterHeight as they stand at the first call. Those sizes must be set
		// before this runs.
		if (minY == 0) {
			minY = 0;
		}
		if (maxY == 0) {
			// Example with an 800px screen and a 60px hamster: maxY is 800 minus 90, which is 710.
			maxY = (int) (AppUtil.screenHeight - hamsterHeight * 1.5f);
		}
		if (minX == 0) {
			minX = 0;
		}
		if (maxX == 0) {
			// Example at density 1, with a 480px screen and an 80px hamster: maxX is 480 minus 80
			// plus 15, which is 415. This lets the hamster pass the right edge by 15dp.
			maxX = AppUtil.screenWidth - hamsterWidth + AppUtil.dip2px(15f);
		}
	}

	/**
	 * 仓鼠移回拖动前位置
	 */
	final void animateBack() {
		if (hamsterView != null) {
			RelativeLayout.LayoutParams params = (LayoutParams) hamsterView.getLayoutParams();
			// The X delta is negated but the Y delta is not, because a larger bottomMargin means
			// higher on screen while the animation's y grows downward. Example: left 300 with 183
			// saved gives -117; bottom 200 with 50 saved gives +150.
			int toX = -(params.leftMargin - savedLeftMargin);
			int toY = params.bottomMargin - savedBottomMargin;
			// There is no fillAfter here, so the final position depends on what the listener does
			// when the animation ends.
			TranslateAnimation translate = new TranslateAnimation(0f, toX, 0f, toY);
			translate.setDuration(350L);
			translate.setAnimationListener(new BottomHamsterAnimationListener(this));
			hamsterView.setAnimation(null);
			hamsterView.startAnimation(translate);
		}
	}

}
