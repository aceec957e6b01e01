/*
 * Pager adapter for the sub-topic tabs. It builds one TopicListFragment per sub-topic and caches
 * each by sub-topic id. As the pager adds and drops pages, it shows or hides them rather than
 * removing them. The owning tab fragment sets companyId and the tab list, then calls
 * notifyDataSetChanged.
 */
package com.evterio.news.page.topic;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evterio.news.model.SubSpecialBean;
import com.evterio.news.page.persontopic.TopicListFragment;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicTabAdapter extends BasePagerAdapter {

    /**
     * Keyed by sub-topic id, so a reload that returns the same ids reuses the existing pages; two
     * entries with the same id share one fragment.
     */
    private Map<String, Fragment> fragmentMap;
    private List<SubSpecialBean> specialBeanList;
    private String companyId;
    private FragmentManager fm;

    public void setSpecialBeanList(List<SubSpecialBean> specialBeanList) {
        this.specialBeanList = specialBeanList;
    }

    public TopicTabAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        fragmentMap = new HashMap<>();
        specialBeanList = new ArrayList<>();
    }

    @Override
    protected Fragment getPage(int position) {
        // A position past the end of the list, such as one asked for just after the list was
        // cleared, gets an empty placeholder fragment that is not cached.
        if (position >= specialBeanList.size()) {
            return new Fragment();
        }
        SubSpecialBean specialBean = specialBeanList.get(position);
        String key = specialBean.getSubId();
        if (fragmentMap != null && fragmentMap.containsKey(key)) {
            return fragmentMap.get(key);
        }
        // companyId is read only here, so a cached page keeps the company id it was created with.
        TopicListFragment fragment = TopicListFragment.newInstance(specialBean.getSubId(), companyId, specialBean.isTotal(), true, position);
        fragmentMap.put(key, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return specialBeanList == null ? "" : specialBeanList.get(position).getSubName();
    }

    @Override
    public int getCount() {
        return specialBeanList == null ? 0 : specialBeanList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows the page each time the pager adds it, undoing the hide done in destroyItem.
        fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the page the pager holds, so it stays in the manager.
        Fragment fragment = (Fragment) object;
        fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so after notifyDataSetChanged the pager fetches its pages
        // again through getPage and the cache instead of keeping the old ones.
        return POSITION_NONE;
    }

}
