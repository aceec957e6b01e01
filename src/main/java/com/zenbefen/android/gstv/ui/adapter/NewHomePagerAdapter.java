/*
 * Supplies one fragment per bottom-menu entry to a ViewPager, choosing the fragment class from the
 * entry's component code or its type name. getItem caches each fragment it builds in a SparseArray
 * keyed by position, so later calls for that position return the same instance. setMenus must be
 * called before the pager asks for items, and getCount reports zero until then. Pages are never
 * torn down: instantiateItem shows a fragment and destroyItem hides it, both through the same
 * FragmentManager, so off-screen pages stay alive.
 */
package com.zenbefen.android.gstv.ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evterio.frequencyroom.livelist.ui.LiveFragment;
import com.evterio.news.HomeMainFragment;
import com.evterio.news.model.configmodel.BottomMenuInfo;
import com.evterio.news.page.comment.CommonTabFragment;
import com.evterio.news.page.location.ChangeLocationFragment;
import com.evterio.ugc.UgcCommonFragment;
import com.zenbefen.evterio.base.business.WordKeyTypeManger;

import java.util.List;

public class NewHomePagerAdapter extends FragmentPagerAdapter {

    private List<BottomMenuInfo> data;
    /**
     * Fragments built by getItem, keyed by page position. setMenus never clears this, so a
     * position keeps its first fragment even if a different list is supplied later.
     */
    private SparseArray<Fragment> fragments;
    private FragmentManager fm;

    public NewHomePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        BottomMenuInfo menuInfo = data.get(position);
        String type = menuInfo.getTypeName();
        Fragment fragment = fragments.get(position);

        if(fragment != null){
            return fragment;
        }else{
            // The component-code branches apply only when the type name is empty, and an entry
            // with a type name falls through to the type-string checks. For example, code COMMON
            // with an empty type name yields a CommonTabFragment built from the entry's name and
            // menu id.
            if (menuInfo.getComponent() != null && "XW".equals(menuInfo.getComponent().getCode())&&TextUtils.isEmpty(type)) {
                fragment= HomeMainFragment.newInstance(menuInfo.getMenuId(),position);
                fragments.put(position,fragment);
                return fragment;
            }else if (menuInfo.getComponent() != null && "COMMON".equals(menuInfo.getComponent().getCode())&&TextUtils.isEmpty(type)) {
                fragment = CommonTabFragment.newInstance(menuInfo.getName(), menuInfo.getMenuId());
                fragments.put(position, fragment);
                return fragment;
            }else if ("视听".equals(type) ) {
                fragment=new LiveFragment();
                fragments.put(position, fragment);
                return fragment;
            }else if ("融媒号".equals(type) ) {
                fragment=new ChangeLocationFragment();
                fragments.put(position, fragment);
                return fragment;
            }else if ("爆料".equals(type) ) {
                String title = menuInfo.getName();
                // An empty entry name falls back to the type string itself as the title passed on.
                if (TextUtils.isEmpty(title)) {
                    title = type;
                }
                fragment= UgcCommonFragment.newInstance(WordKeyTypeManger.PAGE_BAOLIAO_TYPE, title);
                fragments.put(position, fragment);
                return fragment;
            }else {
                // An unmatched entry gets a blank Fragment that is not cached, so each call for
                // this position builds a new one.
                return new Fragment();
            }
        }

    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    public void setMenus(List<BottomMenuInfo> data) {
        this.data = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // destroyItem only hides the fragment, so super may hand back an existing, hidden
        // fragment, and it has to be shown again here.
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments are hidden instead of destroyed
        Fragment fragment=(Fragment) object;
        // The fragment stays added to the FragmentManager, so its view and state persist and the
        // next instantiateItem for this position finds it again.
        fm.beginTransaction().hide(fragment).commit();
    }
}
