/*
 * Hosts a tab strip over a NoPreloadViewPager of child pages and wires them up only when this
 * fragment is first shown. onCreateView only inflates the layout. onPageInit later looks up the
 * views, applies the title, channel-control and bottom-line visibility hooks, and attaches the
 * adapter from getPagerAdapter. Child pages report show and hide through this class's own
 * listener, which records currentPage and calls onChildPageShow or onChildPageHide. The class also
 * builds stream URLs signed with an expiry time, a random value and an MD5 hash.
 */
package com.zenbefen.evterio.base.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.NoPreloadViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.sqlite.MD5Util;
import com.zenbefen.evterio.base.ui.tabs.Tab;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.Calendar;
import java.util.UUID;

public abstract class BaseTabFragment extends BasePageFragment {

    protected Tab tab;
    protected RelativeLayout commonTitle;
    protected ImageView channelControl;
    protected ViewGroup rootView;
    protected NoPreloadViewPager pager;
    protected ImageView publishIcon;
    protected BasePageFragment currentPage;
    protected LinearLayout indecatorLayout;
    protected FrameLayout indecatorLayoutMain;
    protected StateFrameLayout stateFrameLayout;
    protected ImageView ivJoinRanking;
    private View botoomLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views inside are not looked up here; that waits for onPageInit.
        rootView = (ViewGroup) inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    protected int getLayoutResId() {
        return R.layout.febase_main_fragment;
    }

    /**
     * 初始化布局
     */
    protected void getLayoutView(View view) {
        //初始化页面元素
        tab = view.findViewById(R.id.rip2_tab);
        botoomLine = view.findViewById(R.id.base_view_line);
        pager = view.findViewById(R.id.rip2_pager);
        commonTitle = view.findViewById(R.id.commonTitle);
        channelControl = view.findViewById(R.id.channelControl);
        publishIcon = view.findViewById(R.id.publishIcon);
        indecatorLayout = view.findViewById(R.id.indecatorLayout);
        indecatorLayoutMain = view.findViewById(R.id.indecatorLayoutMain);
        stateFrameLayout = view.findViewById(R.id.febase_tab_state_layout);
        ivJoinRanking = view.findViewById(R.id.iv_join_ranking);
        //初始化tab
        tab.setTabTextSize(16);

        // Both hooks run after every field above has been assigned, so overrides can use those
        // fields.
        handleTabLocation();

        setJoinRankigVisible();
    }

    /**
     * 子类按需重写此方法
     */
    protected void setJoinRankigVisible() {
    }

    /**
     * 子类按需重写此方法，调整tab位置
     */
    protected void handleTabLocation() {
    }

    /**
     * 改变tab的显示样式
     *
     * @param selectedColor 选中的颜色
     * @param normalColor    正常的颜色
     */
    protected void changeTabStyle(final int selectedColor, final int normalColor) {
        tab.setTabColors(selectedColor, normalColor);
    }

    /**
     * 初始化适配器
     */
    protected void initAdapter() {
        // The listener goes onto the adapter before setAdapter, because the adapter passes it to
        // pages as it returns them; the tab strip is linked only after the adapter is in place.
        BasePagerAdapter adapter = getPagerAdapter();
        adapter.setPageShowNotify(pageShowNotify);
        pager.setAdapter(adapter);
        tab.findViewPager(pager);

    }

    protected abstract BasePagerAdapter getPagerAdapter();

    /**
     * 标题显示控制
     */
    public int getTitleVisible() {
        // The title, channel control and bottom line default to hidden; subclasses return another
        // visibility to show them.
        return View.GONE;
    }

    /**
     * 通道控制显示控制
     */
    public int getChennelControlVisible() {
        return View.GONE;
    }

    /**
     * 底部line显示控制
     * */
    public int getBottomLine(){
        return View.GONE;
    }

    @Override
    protected void onPageInit() {
        // The fields used below stay null until getLayoutView runs, so it must come first;
        // rootView is already set because onPageInit only runs after the view has been created.
        super.onPageInit();
        Log.e("BaseFragment", "BaseHomeFragment onPageInit");
        //初始化布局
        getLayoutView(rootView);
        //处理title
        commonTitle.setVisibility(getTitleVisible());
        //通道控制显示
        channelControl.setVisibility(getChennelControlVisible());
        //底部line
        botoomLine.setVisibility(getBottomLine());
        //初始化adapter并处理回调
        initAdapter();
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        Log.e("BaseFragment", "BaseHomeFragment onPageShow");
    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        Log.e("BaseFragment", "BaseHomeFragment onPageHide");
    }

    /**
     * 获取鉴权地址
     *
     * @param originUrl 原始地址
     */
    public String getAuthenticationUrl(String originUrl) {
        // The URL is first passed through UrlUtils.encodeChineseStr, and the part from
        // UrlUtils.getIndexOfStart onward becomes the uri, which is both signed and appended to a
        // fixed host.
        String channelurl = originUrl;
        channelurl = UrlUtils.encodeChineseStr(channelurl);
        //1.当前日历
        Calendar cal = Calendar.getInstance();
        // 设置半小时后过期
        cal.add(Calendar.MILLISECOND, (int) (0.5 * 60 * 60 * 1000));
        // Expiry is now plus 1,800,000 ms, then cut to whole seconds: for a current time of T ms
        // the stamp is (T + 1,800,000) / 1000.
        long d = (cal.getTimeInMillis());
        //过期时间戳（秒）
        int timestamp = (int) (d / 1000);

        //随机生成数
        String rand = UUID.randomUUID().toString().replace("-", "");
        //uri     主要通过客户端与源站交互的请求uri，包含参数。
        int indexStart = UrlUtils.getIndexOfStart(channelurl);
        // The uri keeps everything from the returned index to the end and is used unchanged in
        // both the signed text and the final URL.
        String uri = channelurl.substring(indexStart);
        String url = "https://stream.example" + uri;
        StringBuffer sb = new StringBuffer(url);
        //uid      通常为“0”即可。
        int uid = 0;
        //md5hash            md5值
        String sstring = uri + "-" + timestamp + "-" + rand + "-" + uid + "-" + "YOUR_AUTH_KEY_SECRET";
        // The signed text joins the uri, the expiry seconds, the dash-free UUID of 32 hex
        // characters, uid 0 and a fixed key with dashes, and its MD5 goes last in the query.
        String md5hash = MD5Util.string2MD5(sstring);
        // The result has the form host + uri + "?auth_key=" + expiry-rand-0-md5, which holds the
        // signed fields minus the uri and the key.
        sb.append("?auth_key");
        sb.append("=");
        sb.append(timestamp);
        sb.append("-");
        sb.append(rand);
        sb.append("-");
        sb.append(uid);
        sb.append("-");
        sb.append(md5hash);
        return sb.toString();
    }

    /**
     * Empty hooks that subclasses override to react to child pages being hidden or shown.
     */
    protected void onChildPageHide(BasePageFragment page) {
    }

    protected void onChildPageShow(BasePageFragment page) {
    }

    /**
     * This declaration hides the inherited pageShowNotify. initAdapter therefore hands this
     * listener to the child pages, while BasePageFragment.onPageShow and onPageHide still report
     * this fragment itself to whatever was set through setPageShowNotify.
     */
    protected PageShowNotify pageShowNotify = new PageShowNotify() {
        @Override
        public void onPageShow(BasePageFragment page) {
            // currentPage follows the latest shown child and is not cleared when a page is hidden.
            currentPage = page;
            onChildPageShow(page);
        }

        @Override
        public void onPageHide(BasePageFragment page) {
            onChildPageHide(page);
        }
    };
}
