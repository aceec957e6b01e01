package com.evterio.seedingmaster.page.circlehome.newhotdynamic;

import android.os.Bundle;

/**
 * The newest posts of all circles (the circle home's page); a refresh also asks the home to load
 * its circles again.
 */
public class CircleHomeNewDynamicsFragment extends CircleDynamicsFragment {

    /** The home reloads its circles. */
    public interface RefreshHomeData {
        void refreshData();
    }

    private RefreshHomeData mRefreshHomeData;

    public static CircleHomeNewDynamicsFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putString("CIRCLE_ID", "");
        CircleHomeNewDynamicsFragment fragment = new CircleHomeNewDynamicsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setmRefreshHomeData(RefreshHomeData refreshHomeData) {
        this.mRefreshHomeData = refreshHomeData;
    }

    /** A double tap on the home's tab row: back to the newest posts. */
    public void clickTabRefreshData() {
        startRefresh();
    }

    @Override
    public void requestData(int page) {
        if (page == 1 && mRefreshHomeData != null) {
            mRefreshHomeData.refreshData();
        }
        super.requestData(page);
    }
}
