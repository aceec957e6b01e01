/*
 * A bottom tab bar that inflates one equally wide child view per menu entry into a horizontal
 * container and keeps each child's icon and text color in step with which tab is selected.
 * setMenus builds the children, tags each with its index and marks the first as selected. A click
 * or setSelectHome unselects the tab at mPreSelectMenu, selects the new one, and, when the index
 * changed, moves the pager, calls JZVideoPlayer.releaseAllVideos and notifies the callback. Both
 * of these do nothing until setViewPager has been given a non-null pager.
 */
package com.zenbefen.android.gstv.ui.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.view.NoPreloadViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.evterio.news.model.configmodel.BottomMenuInfo;
import com.zenbefen.android.gstv.R;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.List;

public class TabView extends FrameLayout {
	private LinearLayout menusLayout;
	private View rootView;
	private List<BottomMenuInfo> data;
	private NoPreloadViewPager viewPager;

	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the parent attaches the layout's views directly to this
		// FrameLayout.
		View rootView = View.inflate(context, R.layout.fecor_tab_menu_view_layout, this);
		setBackgroundColor(context.getResources().getColor(R.color.white));
		this.rootView = rootView;
		init();
	}

	private void init() {
		initView(rootView);
	}

	private void initView(View rootView) {
		// setMenus and updateMenuStatus depend on this container being present in the inflated
		// layout.
		menusLayout = rootView.findViewById(R.id.menusLayout);
	}

	public void setViewPager(NoPreloadViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * 处理所有的切换效果,该方法注意做动画处理
	 */
	private void updateMenuStatus(int index, boolean isSelect) {
		// index must be valid in both data and the container's children. The chosen color is
		// written to SpManager on every call, selected or not, so the last call wins: with three
		// menus, setMenus ends on index 2 unselected and stores entry 2's color.
		JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		int unCheckedColor = getResources().getColor(R.color.tab_bottom_color);
		BottomMenuInfo info = data.get(index);
		View selectView = menusLayout.getChildAt(index);
		ImageView imageView = selectView.findViewById(R.id.tabImg);
		TextView tabName = selectView.findViewById(R.id.tabTvName);
		// An empty chosen color is replaced with a default that is written back into the entry, so
		// later calls see it too.
		if (TextUtils.isEmpty(info.getChosedColor())) {
			info.setChosedColor("#202020");
		}
		SpManager.getInstance().set("APP_MAIN_TAB_COLOR_KEY", info.getChosedColor());
		String title = info.getName();
		String typeName = info.getTypeName();
		// All three typeName branches make the same call; only isSelect changes which icon is
		// bound.
		if (isSelect) {
			if ("视听".equals(typeName)) {
				ImageBinder.bindTabMenu(imageView, info.getChosedIcon(), 0);
			} else if ("爆料".equals(typeName)) {
				ImageBinder.bindTabMenu(imageView, info.getChosedIcon(), 0);
			} else {
				ImageBinder.bindTabMenu(imageView, info.getChosedIcon(), 0);
			}
			// Color.parseColor throws IllegalArgumentException if the stored color string is
			// malformed.
			tabName.setTextColor(Color.parseColor(info.getChosedColor()));
			setScaleAnimation(selectView);
		} else {
			if ("视听".equals(typeName)) {
				ImageBinder.bindTabMenu(imageView, info.getUnChosedIcon(), 0);
			} else if ("爆料".equals(typeName)) {
				ImageBinder.bindTabMenu(imageView, info.getUnChosedIcon(), 0);
			} else {
				ImageBinder.bindTabMenu(imageView, info.getUnChosedIcon(), 0);
			}
			tabName.setTextColor(unCheckedColor);
		}
		// Concatenating with an empty string shows a null name as the text "null".
		tabName.setText(title + "");
	}

	private void setScaleAnimation(View ll_item) {
		// Scales from 90% to full size around the view's centre; fillAfter keeps the final size
		// after the 300 ms run.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setRepeatCount(0);
		ll_item.startAnimation(scaleAnimation);
	}

	public void setMenus(List<BottomMenuInfo> menus) {
		// The list is indexed later by clicks, so it must keep the same order and size as the
		// children built here.
		this.data = menus;
		menusLayout.removeAllViews();
		int index = 0;
		for (BottomMenuInfo menu : data) {
			View view = View.inflate(getContext(), R.layout.core_tab_menu_view, null);
			// The child is added before updateMenuStatus runs so that getChildAt(index) finds it.
			menusLayout.addView(view);
			// Zero width with weight 1 splits the container's width evenly among all tabs.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			view.setLayoutParams(params);
			view.setTag(R.id.home_bottom_menu_index, index);
			// The first entry starts selected and both indices reset to 0; an empty list leaves no
			// children and the indices unchanged.
			if (index == 0) {
				mCurrentSelectMenu = index;
				mPreSelectMenu = index;
				updateMenuStatus(0, true);
			} else {
				updateMenuStatus(index, false);
			}
			view.setOnClickListener(clickListener);
			index++;
		}
	}

	private int mCurrentSelectMenu;// 当前点击的position
	/**
	 * Index last drawn as selected; it is unselected before the next selection is drawn.
	 */
	private int mPreSelectMenu;// 默认点击的position,很多情况下与当前点击的position不一样(用于点击颜色切换)
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (viewPager != null) {
				updateMenuStatus(mPreSelectMenu, false);
				int position = 0;
				// A child without the index tag is treated as tab 0.
				if (v.getTag(R.id.home_bottom_menu_index) != null) {
					position = (int) v.getTag(R.id.home_bottom_menu_index);
				}
				updateMenuStatus(position, true);
				if (viewPager != null) {
					// viewpager替换
					mCurrentSelectMenu = position;
					// Tapping the already selected tab only redraws and animates it; the pager,
					// the videos and the callback are left alone.
					if (mCurrentSelectMenu != mPreSelectMenu) {
						viewPager.setCurrentItem(mCurrentSelectMenu);
						//停止所有播放视频
						JZVideoPlayer.releaseAllVideos();
						mPreSelectMenu = mCurrentSelectMenu;
						if (callBack != null) {
							callBack.clickTabView(position);
						}
					}
				}
			}
		}
	};

	private ClickTabViewCallBack callBack;

	public void setCallBack(ClickTabViewCallBack callBack) {
		this.callBack = callBack;
	}

	public interface ClickTabViewCallBack {
		void clickTabView(int position);
	}

	/**
	 * Runs the same steps as a click for a given index, with no bounds check, so index must lie
	 * within the current menus.
	 */
	public void setSelectHome(int index) {
		if (viewPager != null) {
			updateMenuStatus(mPreSelectMenu, false);
			updateMenuStatus(index, true);
			if (viewPager != null) {
				// viewpager替换
				mCurrentSelectMenu = index;
				if (mCurrentSelectMenu != mPreSelectMenu) {
					viewPager.setCurrentItem(mCurrentSelectMenu);
					//停止所有播放视频
					JZVideoPlayer.releaseAllVideos();
					mPreSelectMenu = mCurrentSelectMenu;
					if (callBack != null) {
						callBack.clickTabView(index);
					}
				}
			}
		}
	}
}
