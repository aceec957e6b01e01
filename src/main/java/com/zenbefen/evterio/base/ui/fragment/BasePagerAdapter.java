/*
 * Wraps the subclass's getPage so that each BasePageFragment page it returns receives the
 * adapter's PageShowNotify.
 */
package com.zenbefen.evterio.base.ui.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class BasePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Handed to a page only when getItem returns it, so it must be set before the pager asks for
     * pages.
     */
    private PageShowNotify pageShowNotify;

    public BasePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setPageShowNotify(PageShowNotify pageShowNotify) {
        this.pageShowNotify = pageShowNotify;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getPage(position);
        if (fragment instanceof BasePageFragment) {
            BasePageFragment basePage = (BasePageFragment) fragment;
            if (fragment != null) {
                basePage.setPageShowNotify(pageShowNotify);
            }
        }
        return fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base finishUpdate is caught and printed to standard
        // output instead of reaching the pager.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    protected abstract Fragment getPage(int position);
}
