/*
 * Issues the organization list query and maps its outcome onto the view. The view gets the parsed
 * results when the response decodes, reports code 0 and has data, and null otherwise. A failed
 * request also calls the view with null, so this presenter never calls showError.
 */
package com.evterio.newtimes_center.page.personal.myorganize;

import com.alibaba.fastjson.JSON;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.newtimes_center.page.model.OrganizeResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

public class MyOrganizePresenterImpl extends BasePresenter<MyOrganizeModelImpl,MyOrganizeContract.MyOrganizeView>{
    public void queryMyOrganizeList(String params){
        getModel().queryMyOrganizeList(params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                OrganizeResult organizeResult = JSON.parseObject(result,OrganizeResult.class);
                // The results list itself is not checked here. A null list is passed on as it is,
                // and the fragment handles it like an empty page.
                if(null!=organizeResult && organizeResult.getCode() == 0 && organizeResult.getData()!=null) {
                    getView().queryMyOrganizeListSuccess(organizeResult.getData().getResults());
                }else{
                    getView().queryMyOrganizeListSuccess(null);
                }
            }
            @Override
            public void onResponseError(Throwable e) {
                getView().queryMyOrganizeListSuccess(null);
            }
        });
    }
}
