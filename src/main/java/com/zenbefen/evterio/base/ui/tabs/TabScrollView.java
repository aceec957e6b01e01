/*
 * A horizontally scrolling tab strip kept in step with a NoPreloadViewPager: setViewPager attaches
 * a page listener and either watches the adapter for changes or takes a fixed title array, then
 * builds one text or image tab per page. Each rebuild waits for the next layout pass, scrolls to
 * the pager's current item and highlights it. While the user swipes, the page listener records the
 * position and swipe fraction, scrolls the strip and invalidates it so that onDraw can redraw the
 * indicator between the current tab and the next. Style flags such as newHomeStyle, tabStyle and
 * gravityCenter are read when tabs are built or drawn, so they must be set before setViewPager.
 */
package com.zenbefen.evterio.base.ui.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.view.NoPreloadViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.utils.DPUtils;

public class TabScrollView extends HorizontalScrollView {

  /**
   * Set by setViewPager and used by click handlers, layout callbacks and the page listener, so
   * setViewPager must run before any of these fire.
   */
  private NoPreloadViewPager pager;
  /**
   * One listener instance, so setViewPager can remove it from a previous pager before adding it to
   * the new one.
   */
  private final PageListener pageListener = new PageListener();
  /**
   * Adapter that dataSetObserver is registered on; it stays null in title-array mode, where no
   * adapter is watched.
   */
  private PagerAdapter observedAdapter;
  /**
   * Rebuilds all tabs whenever the watched adapter reports a change.
   */
  private final DataSetObserver dataSetObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      super.onChanged();
      onDataSetChanged();
    }
  };
  private LinearLayout tabsContainer;
  private Bitmap indicator;  //指示条
  private NinePatch indPatch;  //指示条
  /**
   * Source size of the indicator bitmap and the destination rectangle computed each frame by
   * drawLeftStyle.
   */
  private Rect indSrc = new Rect();
  private Rect indDst = new Rect();
  private Paint tabPaint;

  /**
   * Page index and swipe fraction from 0 to 1 as last reported by onPageScrolled; the indicator is
   * placed by blending the current tab and the next with this fraction.
   */
  private int currentPosition = 0;
  private float currentPositionOffset = 0f;
  /**
   * The four spacing values and the text size below are dp until the constructor converts them to
   * pixels; after that they hold pixels.
   */
  private int scrollOffset = 52;
  /**
   * Last scroll target applied by scrollToChild, so repeated calls with the same target do not
   * scroll again.
   */
  private int lastScrollX = 0;
  private int tabTextSize = 15;  //tab text size
  private int tabCount;  //tab count
  private int tabPadding = 22;  //每个tab间间隔
  private int hpTabPadding = 10;  //首页tab间距
  private int tabFirstMargin = 16;  //tab的初始外边距
  private int normalColor = 0x99999999;  //tab nomal textcolor
  private int highLightColor = 0xFFE50013;  //tab highlight textcolor
  private Tab.TabClickListener tabClickListener = null;
  private Tab.TabSelectListener tabSelectListener = null;
  private Tab.TabScrollStateChangedListener tabScrollStateChangedListener = null;
  private boolean newHomeStyle;
  /**
   * When non-zero, replaces tabPadding and hpTabPadding in scroll and indicator maths, and serves
   * as the tab padding when a red dot is hidden.
   */
  private int otherTabPadding;
  private Tab.TabStyle tabStyle;
  private boolean isHomeTab;  //首页tab样式
  private boolean isChartsTab;
  /**
   * True until the first layout after a rebuild in new home style; that first pass jumps straight
   * to the tab, and later passes animate.
   */
  private boolean isFrist = true;
  private boolean isIndPatch = true;

  private boolean gravityCenter;

  // 外部传入标题，不依赖adapter
  private boolean isRelevancyViewPager;
  /**
   * In title-array mode the tab count and labels come from this array instead of the adapter; once
   * set, isRelevancyViewPager stays true on later calls that pass no titles.
   */
  private String[] titles = null;

  public TabScrollView(Context context) {
    this(context, null);
  }

  public TabScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * init
   */
  public TabScrollView(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // The tab strip fills the viewport when narrower than it; drawing is enabled because onDraw
    // paints the indicator on top of the tabs.
    setFillViewport(true);
    setWillNotDraw(false);
    normalColor = Color.parseColor("#666666");
    highLightColor = getResources().getColor(R.color.maincolor);
    tabsContainer = new LinearLayout(context);
    tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    LayoutParams lp = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    tabsContainer.setLayoutParams(lp);
    addView(tabsContainer);

    // The default indicator is decoded as a nine-patch; its source rectangle leaves out the bottom
    // two rows, whereas setIndicator uses the full bitmap height.
    indicator = BitmapFactory.decodeResource(getResources(), R.drawable.febase_yellow_line);
    indSrc.set(0, 0, indicator.getWidth(), indicator.getHeight() - 2);
    indPatch = new NinePatch(indicator, indicator.getNinePatchChunk(), null);

    scrollOffset = DPUtils.dp2px(scrollOffset);
    tabPadding = DPUtils.dp2px(tabPadding);
    hpTabPadding = DPUtils.dp2px(hpTabPadding);
    tabFirstMargin = DPUtils.dp2px(tabFirstMargin);
    tabTextSize = DPUtils.dp2px(tabTextSize);
    tabPaint = new Paint();
  }

  /**
   * Replaces the indicator bitmap; the resource must carry a nine-patch chunk for the NinePatch
   * built from it.
   */
  public void setIndicator(int indicatorRes) {
    indicator = BitmapFactory.decodeResource(getResources(), indicatorRes);
    indSrc.set(0, 0, indicator.getWidth(), indicator.getHeight());
    indPatch = new NinePatch(indicator, indicator.getNinePatchChunk(), null);
  }

  public void setTabColors(int normalColor, int highLightColor) {
    this.normalColor = normalColor;
    this.highLightColor = highLightColor;
  }

  public void setTabTextSize(int textSize) {
    tabTextSize = DPUtils.dp2px(textSize);
  }

  public void setViewPager(NoPreloadViewPager pager) {
    setViewPager(pager, null);
  }

  /**
   * Order matters: old listeners are removed first, the pager must have an adapter unless titles
   * are given, and tabs are rebuilt last so they read the new pager. A null pager throws at
   * getAdapter.
   */
  public void setViewPager(NoPreloadViewPager pager, String[] titles) {
    if (titles != null) {
      isRelevancyViewPager = true;
      this.titles = titles;
    }
    if (this.pager != null) {
      this.pager.removeOnPageChangeListener(pageListener);
    }
    if (observedAdapter != null) {
      observedAdapter.unregisterDataSetObserver(dataSetObserver);
      observedAdapter = null;
    }
    this.pager = pager;
    if (pager.getAdapter() == null && !isRelevancyViewPager) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }
    pager.addOnPageChangeListener(pageListener);
    if (!isRelevancyViewPager) {
      observedAdapter = pager.getAdapter();
      observedAdapter.registerDataSetObserver(dataSetObserver);
    }
    onDataSetChanged();
  }

  /**
   * Tabs are rebuilt from scratch; in adapter mode each getPageTitle must be non-null, or toString
   * throws.
   */
  private void onDataSetChanged() {
    tabsContainer.removeAllViews();
    if (isRelevancyViewPager) {
      tabCount = titles.length;
    } else {
      tabCount = pager.getAdapter().getCount();
    }
    for (int i = 0; i < tabCount; i++) {
      addTextTab(i,
          isRelevancyViewPager ? titles[i] : pager.getAdapter().getPageTitle(i).toString());
    }
    // Child positions are only known after layout, so scrolling and highlighting wait for the next
    // layout pass; the listener removes itself so that it runs once per rebuild.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        currentPosition = pager.getCurrentItem();
        if (newHomeStyle) {
          if (isFrist) {
            scrollToChild(currentPosition, 0);
            isFrist = false;
          } else {
            // Centers the tab on screen. Example: screen width 1080, tab at x 800 with width 200
            // scrolls by 800 - 540 + 100 = 360, moving the tab's center from 900 to 540; the else
            // branch gives the same x + width / 2 - half result.
            View view = tabsContainer.getChildAt(pager.getCurrentItem());
            int[] positions = new int[2];
            view.getLocationOnScreen(positions);
            int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
            if (positions[0] > (screenWidth / 2)) {
              smoothScrollBy(positions[0] - (screenWidth / 2) + view.getMeasuredWidth() / 2, 0);
            } else {
              smoothScrollBy(-((screenWidth / 2) - positions[0] - view.getMeasuredWidth() / 2), 0);
            }
          }
        } else {
          scrollToChild(currentPosition, 0);
        }
        updateTabSelectState(currentPosition, true);
      }
    });
  }

  /**
   * Linear search of AllSort; a title not in the list maps to 0, the first page.
   */
  private int getCurIndex(String title) {
    int pos = 0;
    for (int i = 0; i < AllSort.length; i++) {
      if (title.equals(AllSort[i])) {
        pos = i;
        break;
      }
    }
    return pos;
  }

  /**
   * Fixed title order used in title-array mode to turn a clicked title into a pager index.
   */
  private String[] AllSort = new String[]{
      "换台",
      "精彩专题",
      "精彩栏目",
  };

  /**
   * Titles beginning with "http" are treated as image URLs and handed to addimageTab; any other
   * title becomes a single-line text tab.
   */
  private void addTextTab(final int position, final String title) {
    // 以http开头的标题按图片tab加载
    if (title.startsWith("http")) {
      addimageTab(position, title);
    } else {

      View tabView = View.inflate(getContext(), R.layout.febase_tab_item, null);
      TextView tab_name = tabView.findViewById(R.id.tv_tab_name);
      tab_name.setText(title);
      tab_name.setGravity(Gravity.CENTER);
      tab_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
      tab_name.setTextColor(normalColor);
      tab_name.setFocusable(true);
      if (newHomeStyle) {
        tab_name.setPadding(DPUtils.dp2px(10f), DPUtils.dp2px(2.5f), DPUtils.dp2px(10f),
            DPUtils.dp2px(2.5f));
      }
      // Per-position tag read back elsewhere through the same tag id.
      String tag = "TabItem" + position;
      tab_name.setTag(R.id.rip2_tab_item_tag, tag);
      tabView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (tabClickListener != null) {
            tabClickListener.onClick(position);
          }
          // In title-array mode the page is chosen by looking the title up in AllSort, not by the
          // tab's position, so the two orders may differ.
          if (isRelevancyViewPager) {
            pager.setCurrentItem(getCurIndex(title));
          } else {
            pager.setCurrentItem(position);
          }
        }
      });
      tab_name.setSingleLine();
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      // Without centering, the first tab gets tabFirstMargin and each later tab tabPadding on its
      // left; with centering, setTabContainerGravity sets equal widths instead.
      if (!gravityCenter) {
        if (position == 0) {
          lp.leftMargin = tabFirstMargin;
        } else {
          lp.leftMargin = tabPadding;
        }
      }
      lp.gravity = Gravity.CENTER;
      tabsContainer.addView(tabView, position, lp);
      setTabContainerGravity(tabView);
    }
  }

  /**
   * Same layout, click handling and margins as a text tab, but the URL is loaded with Glide and
   * set as the image view's background once it arrives.
   */
  private void addimageTab(final int position, final String title) {
    View tabView = View.inflate(getContext(), R.layout.febase_tab_item, null);
    final ImageView tab_img = tabView.findViewById(R.id.tv_tab_img);
    Glide.with(RippleApi.getInstance().getContext())
        .load(title).into(
        new SimpleTarget<Drawable>() {
          @Override
          public void onResourceReady(Drawable resource,
              Transition<? super Drawable> transition) {
            tab_img.setBackground(resource);
          }
        });
    tab_img.setFocusable(true);
    if (newHomeStyle) {
      tab_img.setPadding(DPUtils.dp2px(10f), DPUtils.dp2px(2.5f), DPUtils.dp2px(10f),
          DPUtils.dp2px(2.5f));
    }
    String tag = "TabItem" + position;
    tab_img.setTag(R.id.rip2_tab_item_tag, tag);
    tabView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tabClickListener != null) {
          tabClickListener.onClick(position);
        }
        if (isRelevancyViewPager) {
          pager.setCurrentItem(getCurIndex(title));
        } else {
          pager.setCurrentItem(position);
        }
      }
    });
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    if (!gravityCenter) {
      if (position == 0) {
        lp.leftMargin = tabFirstMargin;
      } else {
        lp.leftMargin = tabPadding;
      }
    }
    lp.gravity = Gravity.CENTER;
    tabsContainer.addView(tabView, position, lp);
    setTabContainerGravity(tabView);
  }

  /**
   * Scrolls without animation to the value from buildScrollpace; a result of 0, which
   * buildScrollpace also returns when the tab is missing, skips the scroll.
   */
  public void scrollToChild(int position, int offset) {
    int newScrollX = buildScrollpace(position, offset);
    if (newScrollX == 0) {
      return;
    }

    if (newScrollX != lastScrollX) {
      lastScrollX = newScrollX;
      scrollTo(newScrollX, 0);
    }
  }

  /**
   * Like scrollToChild but does not read or update lastScrollX, so it scrolls even when the target
   * has not changed.
   */
  public void scrollToCurrentChild(int position, int offset) {

    if (buildScrollpace(position, offset) != 0) {
      scrollTo(buildScrollpace(position, offset), 0);
    }
  }

  /**
   * Target scrollX is the tab's left edge plus offset, minus the padding and, past the first tab
   * or while swiping, minus scrollOffset too. Example: tab left 300, offset 0, pos 2, scrollOffset
   * 156 and tabPad 66 gives 300 - 156 - 66 = 78.
   */
  public int buildScrollpace(int pos, int offset) {
    if (tabCount == 0 || tabsContainer.getChildAt(pos) == null) {
      return 0;
    }
    int newScrollX = tabsContainer.getChildAt(pos).getLeft() + offset;
    int tabPad = otherTabPadding == 0 ? tabPadding : otherTabPadding;
    if (pos > 0 || offset > 0) {
      newScrollX -= scrollOffset + tabPad;
    } else {
      newScrollX -= tabPad;
    }
    return newScrollX;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (tabCount == 0) {
      return;
    }
    buildIndDst(canvas);
    // The nine-patch is drawn only for the LEFT style; for any other style, including the default
    // null, buildIndDst already drew the rounded bar itself.
    if (!newHomeStyle && tabStyle == Tab.TabStyle.LEFT && isIndPatch) {
      indPatch.draw(canvas, indDst);
    }
  }

  /**
   * Blends the current tab's edges toward the next tab by the swipe fraction, then hands the
   * result to the style-specific method.
   */
  private void buildIndDst(Canvas canvas) {

    int height = getHeight();
    View currentTab = tabsContainer.getChildAt(currentPosition);
    if (currentTab == null) {
      return;
    }
    int lineLeft = currentTab.getLeft();
    int indLeft = currentTab.getLeft();
    int lineRight = currentTab.getRight();
    // Example: current tab 100 to 200, next 230 to 330, fraction 0.5 gives indLeft 165 and
    // lineRight 265; on the last tab no blending happens.
    if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
      View nextTab = tabsContainer.getChildAt(currentPosition + 1);
      final int nextTabLeft = nextTab.getLeft();
      final int nextTabRight = nextTab.getRight();
      indLeft = (int) (
          nextTabLeft * currentPositionOffset + (1.0f - currentPositionOffset) * indLeft);
      lineRight = (int) (
          nextTabRight * currentPositionOffset + (1.0f - currentPositionOffset) * lineRight);
    }
    // tabStyle defaults to null, which takes the center branch.
    if (tabStyle == Tab.TabStyle.LEFT) {
      drawLeftStyle(lineRight, indLeft, lineLeft, height);
    } else {
      drawCenterStyle(lineRight, indLeft, height, canvas, currentTab);
    }
  }

  /**
   * tab样式为底部指示条。
   */
  private void drawLeftStyle(int lineRight, int indLeft, int lineLeft, int height) {
    // Width is the blended span minus padding on both sides, plus a term that is zero at fractions
    // 0 and 1 and full at 0.5, so the bar stretches mid-swipe. Example with the spans above and
    // padding 22: 265 - 165 - 44 = 56, plus 65 times 1 gives 121, and 0.8 of that is 96; at
    // fraction 0 it is 56 and 44 after scaling.
    float tmpwidth = lineRight - indLeft - tabPadding * 2;
    int padding = otherTabPadding == 0 ? tabPadding : otherTabPadding;
    tmpwidth = (otherTabPadding != 0 ? lineRight - indLeft - otherTabPadding * 2 : tmpwidth)
        + (indLeft - lineLeft) * (1 - Math.abs(currentPositionOffset - 0.5f) * 2);
    if (isHomeTab) {
      indDst.set(0, 0, (int) (tmpwidth * 0.8), indSrc.height());
      padding = otherTabPadding == 0 ? hpTabPadding : otherTabPadding;
    } else {
      indDst.set(0, 0, (int) (tmpwidth * 0.8), indSrc.height());
    }
    int left = indLeft + padding;
    // Sits 4 dp above the bottom of the view, shifted right from the blended left edge by the
    // padding.
    int top = height - indDst.height() - DPUtils.dp2px(4f);
    indDst.offset(left, top);
  }

  /**
   * 在tab文字下方绘制圆角指示条。
   */
  private void drawCenterStyle(int lineRight, int indLeft, int height, Canvas canvas,
      View currentTab) {
    // Reads the text view's bottom to place the bar under the label.
    TextView mName = currentTab.findViewById(R.id.tv_tab_name);
    // At fractions 0 and 1 the bar is just the indicator bitmap's width; at 0.5 it adds the whole
    // blended span, for example 100 plus the bitmap width, and it is centered within that span.
    int tmpwidth = (int) ((lineRight - indLeft) * (1 - Math.abs(currentPositionOffset - 0.5f) * 2));
    tmpwidth += indSrc.width();
    indDst.set(0, 0, tmpwidth, indSrc.height());
    int left = indLeft + (lineRight - indLeft - indDst.width()) / 2;

    RectF mSrcRect = new RectF();
    mSrcRect.left = left;
    mSrcRect.right = left + tmpwidth;
    mSrcRect.top = mName.getBottom() + DPUtils.dp2px(7f);
    mSrcRect.bottom = mName.getBottom() + DPUtils.dp2px(11f);
    // Both gradient stops use highLightColor, so the bar is a solid color; the rounded bar lies 7
    // to 11 dp below the label.
    Shader mShader = new LinearGradient(mSrcRect.left, mSrcRect.bottom - mSrcRect.top, mSrcRect.right,
        mSrcRect.bottom - mSrcRect.top,
        new int[]{highLightColor, highLightColor}, new float[]{0, 0.9f},
        Shader.TileMode.CLAMP);
    tabPaint.setShader(mShader);
    if (isIndPatch) {
      canvas.drawRoundRect(mSrcRect, DPUtils.dp2px(2f), DPUtils.dp2px(2f), tabPaint);
    }
  }

  /**
   * Tab click listener,reduplicate with onPageSelected().
   */
  public void setTabClickListener(Tab.TabClickListener listener) {
    tabClickListener = listener;
  }

  /**
   * Tab select listener,onPageSelected().
   */
  public void setTabSelectListener(Tab.TabSelectListener listener) {
    tabSelectListener = listener;
  }

  /**
   * Tab scroll stateChanged listener
   */
  public void setTabScrollStateChangedListener(Tab.TabScrollStateChangedListener listener) {
    this.tabScrollStateChangedListener = listener;
  }

  /**
   * @param position tab的当前位置 bu设置tab选择的textview的颜色跟样式
   */
  private void updateTabSelectState(int position, boolean bSelect) {
    // Positions at or past tabCount are ignored; each tab root must be a RelativeLayout or the
    // cast throws.
    if (position + 1 > tabCount) {
      return;
    }
    RelativeLayout currentlayout = (RelativeLayout) tabsContainer.getChildAt(position);
    TextView currentTabTextView = currentlayout.findViewById(R.id.tv_tab_name);
    if (currentTabTextView == null) {
      return;
    }

    if (bSelect) {
      currentTabTextView.setTextColor(highLightColor);
      if (newHomeStyle) {
        currentTabTextView.setBackgroundResource(R.drawable.febase_btn_gray);
      }
      currentTabTextView.getPaint().setFakeBoldText(true);
    } else {
      currentTabTextView.setTextColor(normalColor);
      if (newHomeStyle) {
        currentTabTextView.setBackgroundResource(0);
      }
      currentTabTextView.getPaint().setFakeBoldText(false);
    }
  }

  /**
   * 设置首页tab样式
   */
  public void setHPTabScrollViewStyle() {
    isHomeTab = true;
  }

  /*
  * 设置红点显示
  *
  */
  public void setRedPot(int position, boolean isUpdate) {
    // Only home-style tabs show red dots; a visible dot sets 4 dp side padding, a hidden one
    // restores otherTabPadding.
    if (isHomeTab) {
      RelativeLayout currentlayout = (RelativeLayout) tabsContainer.getChildAt(position);
      if (currentlayout == null) {
        return;
      }
      ImageView redImg = currentlayout.findViewById(R.id.tab_red_img);
      redImg.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
      if (redImg.getVisibility() == View.VISIBLE) {
        currentlayout.setPadding(DPUtils.dp2px(4f), 0, DPUtils.dp2px(4f), 0);
        currentlayout.requestLayout();
      } else {
        currentlayout.setPadding(otherTabPadding, 0, otherTabPadding, 0);
        currentlayout.requestLayout();
      }
    }
  }

  /**
   * 获取当前View是否显示红点
   */
  public int getCurrentViewRedVisible(int currentPos) {
    // Returns View.VISIBLE or View.GONE as last set by setRedPot; the position must refer to an
    // existing tab.
    RelativeLayout currentlayout = (RelativeLayout) tabsContainer.getChildAt(currentPos);
    ImageView redImg = currentlayout.findViewById(R.id.tab_red_img);
    return redImg.getVisibility();
  }

  public void setChartsTabStyle() {
    isChartsTab = true;
  }

  public void setTabsContainerLPWithWidthWRAP() {
    if (tabsContainer != null) {
      // The container's params are FrameLayout params because the constructor added it to this
      // scroll view; switching to WRAP_CONTENT lets the strip be narrower than the viewport.
      FrameLayout.LayoutParams tabsContainerParams = (FrameLayout.LayoutParams) tabsContainer.getLayoutParams();
      tabsContainerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      tabsContainer.setLayoutParams(tabsContainerParams);
    }
  }

  /**
   * 添加了新的首页tab样式
   */
  public void setNewHomeStyle(boolean isNew) {
    newHomeStyle = isNew;
  }

  /**
   * 其他tab自定义padding
   */
  public void setOtherTabPadding(int padding) {
    otherTabPadding = padding;
  }

  /*
  *tab的样式（底部|环绕）
   */
  public void setTabStyle(Tab.TabStyle style) {
    tabStyle = style;
  }

  public void setIsIndPatch(boolean bIsIndPatch) {
    isIndPatch = bIsIndPatch;
  }

  /**
   * 均分和列从左到右开始展示
   */
  public void setTabGravityCenter(boolean ifSetCenter) {
    gravityCenter = ifSetCenter;
  }

  /**
   * In centered mode each tab gets an equal share of screen width, for example 1080 / 4 = 270
   * pixels; tabCount is already set by onDataSetChanged before tabs are added.
   */
  private void setTabContainerGravity(View tab) {
    if (gravityCenter) {
      int screenWidth = tab.getContext().getResources().getDisplayMetrics().widthPixels;
      LinearLayout.LayoutParams tabContainerParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
      tabContainerParams.width = screenWidth / tabCount;
      tabContainerParams.weight = 0;
      tab.setLayoutParams(tabContainerParams);
    }
  }

  /**
   * Moves ViewPager events into the strip's scroll position, indicator drawing, tab highlighting
   * and the external listeners.
   */
  private class PageListener implements NoPreloadViewPager.OnPageChangeListener {

    /**
     * @param position viewpager的当前位置
     * @param offset 偏移量
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
      // Stored for onDraw; invalidate below makes the indicator follow the swipe frame by frame.
      currentPosition = position;
      currentPositionOffset = offset;
      if (!newHomeStyle && tabsContainer.getChildAt(position) != null) {
        // Scroll offset is the swipe fraction times the tab's width, for example 0.25 of 200 is 50
        // pixels past the tab's own target.
        scrollToChild(position, (int) (offset * tabsContainer.getChildAt(position).getWidth()));
      }
      invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // 0 为空闲状态
      if (state == 0) {
        // On idle the strip snaps to the settled page, and only the idle state reaches the
        // external listener.
        if (!newHomeStyle) {
          scrollToChild(pager.getCurrentItem(), 0);
        }
        if (tabScrollStateChangedListener != null) {
          tabScrollStateChangedListener.onTabScrollStateChanged(state);
        }
      }
    }

    @Override
    public void onPageSelected(int position) {

      // Every tab is reset so exactly the pager's current item is highlighted, whatever was
      // highlighted before.
      for (int i = 0; i < tabCount; i++) {
        updateTabSelectState(i, i == pager.getCurrentItem());
      }
      // New home style does not scroll while swiping, so the selected tab is centered here
      // instead, with the same maths as after layout.
      if (newHomeStyle) {
        View view = tabsContainer.getChildAt(pager.getCurrentItem());
        int[] positions = new int[2];
        view.getLocationOnScreen(positions);
        int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
        if (positions[0] > (screenWidth / 2)) {
          smoothScrollBy(positions[0] - (screenWidth / 2) + view.getMeasuredWidth() / 2, 0);
        } else {
          smoothScrollBy(-((screenWidth / 2) - positions[0] - view.getMeasuredWidth() / 2), 0);
        }
      }
      if (tabSelectListener != null) {
        tabSelectListener.onTabSelect(position);
      }
    }
  }
}
