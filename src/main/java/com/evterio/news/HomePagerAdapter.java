/*
 * Builds and caches the fragment for each channel tab of a pager, choosing the page kind from the
 * channel's type, name, menu flag and company id. getPage keys each fragment in fragmentMap, so a
 * tab that is visited again reuses its instance, and getChannelItems clears that cache. When a tab
 * leaves the pager its fragment is normally only hidden, and instantiateItem shows it again. It is
 * destroyed instead once setDestroy(true) has been called, when the channel is a video stream
 * page, or when the position lies past the list end. getItemPosition reports every item as
 * changed, so a data refresh makes the pager ask for all pages again.
 */
package com.evterio.news;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.news.page.comment.CommonTabListFragment;
import com.evterio.news.page.htmlcontent.WebViewFragment;
import com.evterio.news.page.lianbo.YunnanFragment;
import com.evterio.news.page.list.CommonListFragment;
import com.evterio.news.page.service.ServiceFragment;
import com.zenbefen.evterio.base.business.WordKeyTypeManger;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePagerAdapter extends BasePagerAdapter {

    /**
     * Channels in tab order. getCount and getPageTitle read this list, and later setChannelItems
     * calls append to the same list object.
     */
    private List<ChannelItem> channelItems;
    private FragmentManager fm;
    private Map<String, Fragment> fragmentMap;
    /**
     * Passed on to the NewTimes, Yunnan and common list pages; it stays false when the
     * one-argument constructor is used.
     */
    private boolean isFromHome;

    public HomePagerAdapter(FragmentManager fm, boolean isFromHome) {
        super(fm);
        this.fm = fm;
        this.isFromHome = isFromHome;
        fragmentMap = new HashMap<>();
    }

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        fragmentMap = new HashMap<>();
    }

    /**
     * The first list given, or any empty list, replaces the held list; any later non-empty list is
     * appended to it. Example: set [A,B], then [C], gives [A,B,C]; then [] gives an empty list.
     */
    public void setChannelItems(List<ChannelItem> channelItems) {
        if (this.channelItems == null || channelItems.size() == 0) {
            this.channelItems = channelItems;
        } else {
            this.channelItems.addAll(channelItems);
        }
    }

    /**
     * Clears the fragment cache as a side effect, so the next getPage call for any channel builds
     * a new fragment. A null list is replaced by a new empty one, and later setChannelItems calls
     * append to it.
     */
    public List<ChannelItem> getChannelItems() {
        fragmentMap.clear();
        if (channelItems == null) {
            channelItems = new ArrayList<>();
        }
        return channelItems;
    }

    @Override
    protected Fragment getPage(int position) {
        // Positions past the list end get a blank fragment that is not cached.
        if (position >= channelItems.size()) {
            return new Fragment();
        }
        ChannelItem item = channelItems.get(position);
        // Records the position on the item itself before the page is built.
        item.setPosition(position);
        // Menu items always key by pageId; other items use _id and fall back to pageId when _id is
        // empty. Two channels with the same key therefore share one fragment.
        String key = item.get_id();
        if (TextUtils.isEmpty(key)) {
            key = item.getPageId();
        }
        if (item.isMenu()) {
            key = item.getPageId();
        }

        // 已创建过的页面直接复用
        if ((fragmentMap != null && item != null && fragmentMap.containsKey(key))) {
            return fragmentMap.get(key);
        }


        // Branches are tried in order, so the type check wins: a sitelink or outerUrl channel
        // opens as a link page even if its name matches a later branch.
        if (TypeConsts.SITE_LINK_TYPE.equals(item.getType()) || TypeConsts.OUT_URL_TYPE.equals(item.getType())) {

            String url = item.getOuterUrl();
            // 带 companyId/productId/sourceId 且 type=sjzx 的链接打开 NewTimes 首页
            if (!TextUtils.isEmpty(url) && url.contains("companyId")
                    && url.contains("productId") && url.contains("type=sjzx") && url.contains("sourceId")) {
                // The four checks above are substring tests on the whole URL; the values are then
                // read as query parameters, and a missing one comes back null.
                Uri uri = Uri.parse(url);
                String companyName = uri.getQueryParameter("companyName");
                String companyId = uri.getQueryParameter("companyId");
                String productId = uri.getQueryParameter("productId");
                String sourceId = uri.getQueryParameter("sourceId");
                // These values go into a static field and shared preferences, so whichever such
                // channel is built last sets them for every reader.
                WordKeyTypeManger.PAGE_SOUCEID = sourceId;
                SpManager.getInstance().setCommit("NEW_TIMES_CENTER_COMPANYID", companyId);
                SpManager.getInstance().setCommit("NEW_TIMES_CENTER_PRODUCTID", productId);
                SpManager.getInstance().setCommit("NEW_TIMES_CENTER_COMPANYNAME", companyName);

                Postcard card = ARouter.getInstance().build("/newtimes_center/NewTimesHomeFragment").withBoolean("isFromHome", isFromHome);
                Fragment page = (Fragment) card.navigation();
                // ARouter hands its extras only to the support library's fragments; this one is androidx's.
                page.setArguments(card.getExtras());
                fragmentMap.put(key, page);
                return page;
            }

            // Any other link channel opens its outer URL in a web view.
            WebViewFragment page = WebViewFragment.newInstance(item.getOuterUrl(), "");
            fragmentMap.put(key, page);
            return page;

        } else if (TypeConsts.CIRCLE_TYPE.equals(item.getType())) {

            // Unlike the other branches, this page is not put in fragmentMap, so each getPage call
            // for a circle channel builds a new one.
            Bundle bundle = new Bundle();
            bundle.putString("CIRCLE_ID", item.getCircleId());
            Fragment page = (Fragment) ARouter.getInstance().build("/seedingmaster/CircleDynamicsFragment").with(bundle).navigation();
            // ARouter hands its extras only to the support library's fragments; this one is androidx's.
            page.setArguments(bundle);
            return page;

        } else if (("关注").equals(item.getName())) {

            Fragment page = (Fragment) ARouter.getInstance().build("/medianum/FocusFragment").navigation();
            fragmentMap.put(key, page);
            return page;

        } else if (item.getName().equals("联播")) {

            YunnanFragment page = YunnanFragment.newInstance(item, isFromHome);
            fragmentMap.put(key, page);
            return page;

        } else if ((item.getName()).equals("专题") && item.isMenu()) {

            // "专题" only takes this page when the item is a menu; a non-menu "专题" channel falls
            // through to the later checks.
            CommonTabListFragment topicListFragment = CommonTabListFragment.newInstance(channelItems.get(position));
            fragmentMap.put(key, topicListFragment);
            return topicListFragment;
        } else if (MenuTypeConst.CHENG_GUAN.equals(item.getName())) {
            Fragment page = ServiceFragment.newInstance(item.getName());
            fragmentMap.put(key, page);
            return page;
        } else if ("在现场".equals(item.getName()) && OnAirConsts.COMPANY_ID.equals(item.getCompanyId())) {
            // Only a channel named "在现场" whose company id equals OnAirConsts.COMPANY_ID gets the
            // live list; others with that name get the common list.
            Bundle bundle = new Bundle();
            Fragment page = (Fragment) ARouter.getInstance().build("/news/LiveListFragment").with(bundle).navigation();
            // ARouter hands its extras only to the support library's fragments; this one is androidx's.
            page.setArguments(bundle);
            fragmentMap.put(key, page);
            return page;
        } else {

            // Default page for every channel that no earlier branch matched.
            CommonListFragment common = CommonListFragment.newInstance(channelItems.get(position), position, isFromHome);
            fragmentMap.put(key, common);
            return common;
        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list gives an empty title.
        if (channelItems == null || channelItems.get(position) == null) {
            return "";
        }
        return channelItems.get(position).getName();
    }

    @Override
    public int getCount() {
        if (channelItems == null) {
            return 0;
        }
        return channelItems.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Shows the fragment because destroyItem may have left it hidden rather than removed;
        // commitAllowingStateLoss keeps the commit from throwing after the host has saved its
        // state.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
   /**
    * When false, pages leaving the pager are hidden and kept; when true, they go through the base
    * class destroy.
    */
   boolean destroy = false;
    public void setDestroy(boolean destroy){
        this.destroy=destroy;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Every call stores the leaving page's position as a string, whichever path follows.
        SpManager.getInstance().set("SHOUT_VIDEO_POSITION", position + "");
        // Video stream pages and pages past the list end are always destroyed, whatever the destroy flag says.
        if (position >= channelItems.size() || TypeConsts.VIDEO_STEAM.equals(channelItems.get(position).getShoutVideoType())) {
            super.destroyItem(container, position, object);
        } else {
            if(destroy){
                super.destroyItem(container, position, object);
            }else{
                // Hides the attached fragment itself, so the same instance is hidden now and
                // shown again in instantiateItem.
                Fragment page = (Fragment) object;
                fm.beginTransaction().hide(page).commitAllowingStateLoss();
            }

        }

    }

    /**
     * POSITION_NONE makes a ViewPager treat every page as changed on notifyDataSetChanged and
     * request it again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
