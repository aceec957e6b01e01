/*
 * Collects a service request form and submits it as JSON through the presenter. On start it
 * prefetches the service type list without opening a picker. Tapping the type field opens a picker
 * over that cached list, or, if the list is empty, fetches again with a flag that makes the result
 * open the picker. Region comes from an address picker, and the chosen type's id is looked up by
 * its name. Submitting needs a logged-in user, otherwise the login screen opens. The submit button
 * stays disabled from a valid submit until showToast or the success callback enables it again.
 */
package com.evterio.newtimes_center.page.needsorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.model.ServiceSkillInfo;
import com.evterio.newtimes_center.page.needsorder.contract.OnlineOrderContract;
import com.evterio.newtimes_center.page.needsorder.presenter.OnlineOrderPresenterImpl;
import com.evterio.newtimes_center.page.utils.AddressPickTask;
import com.evterio.newtimes_center.page.utils.MySinglePicker;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.TimeUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineOrderFragment extends BaseFragment<OnlineOrderPresenterImpl> implements OnlineOrderContract.OnlineOrderView, View.OnClickListener {
    private EditText etName, etPhone, etAddress, etNeed;
    private TextView tvArea, tvType;
    private ImageView ivSubmit;
    /**
     * The text fields are read from the inputs at submit time. area and serveType are set only by
     * the pickers, so they stay null until the user picks, and validation then rejects the form.
     */
    private String name, phone, address, details, serveId;
    private String area, serveType;

    /**
     * Cache of service types from the server. An empty list means none are loaded yet, so a tap on
     * the type field fetches again.
     */
    private List<ServiceSkillInfo> serviceInfoList;//服务技能
    @Override
    protected OnlineOrderPresenterImpl createPresenter() {
        return new OnlineOrderPresenterImpl();
    }

    @Override
    protected void initData() {
        // Passing false keeps this startup fetch silent: getSortListSuccess only fills the cache
        // and opens no picker.
        Map params = new HashMap<String, String>();
        params.put("type", "service");
        mPresenter.getSortList(false, params);
    }

    @Override
    protected void initViews(View view) {
        etName = view.findViewById(R.id.et_dispatch_name);
        etPhone = view.findViewById(R.id.et_dispatch_phone);
        etAddress = view.findViewById(R.id.et_dispatch_address);
        etNeed = view.findViewById(R.id.et_dispatch_needs);
        tvArea = view.findViewById(R.id.tv_dispatch_area);
        tvType = view.findViewById(R.id.tv_dispatch_type);
        ivSubmit = view.findViewById(R.id.iv_submit_order);
        tvArea.setOnClickListener(this);
        tvType.setOnClickListener(this);
        ivSubmit.setOnClickListener(this);
        serviceInfoList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_order;
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // The presenter reports failures and the success message through this method, so enabling
        // the button here undoes the disable in submitApply whatever the outcome.
        ivSubmit.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_dispatch_area) {
            //选择区域
            selectArea();
        } else if(id == R.id.tv_dispatch_type) {
            //选择类型
            if(serviceInfoList.isEmpty()) {
                //没有服务类型列表，需要请求后台
                Map params = new HashMap<String, String>();
                params.put("type", "service");
                // Passing true makes getSortListSuccess open the picker once the list arrives. If
                // the presenter delivers no list, no picker opens.
                mPresenter.getSortList(true, params);
            } else {
                selectServiceSkill();
            }

        }
        else if(id == R.id.iv_submit_order){
            //提交申请  判断用户是否登录  没登录就跳转登录界面   登陆成功就提交申请
            IUserData mUserData = IService.getService(IUserData.class);
            boolean islogined = mUserData.isLogined();
            // Without a login, the form is not read or validated at all; the user is only sent to
            // the login screen.
            if(islogined){
                submitApply();
            }else {
                Router.launchLoginActivity(getActivity());
            }
        }
    }

    //提交申请
    private void submitApply() {
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        address = etAddress.getText().toString();
        details = etNeed.getText().toString();
        // Fields are checked in form order, and only the first empty one is reported.
        // TextUtils.isEmpty treats null or a zero-length value as empty, so a field holding only
        // spaces passes.
        if(TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写姓名");
        } else if(TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写联系电话");
        } else if(TextUtils.isEmpty(area)) {
            ToastUtils.show("请选择所在地区");
        } else if(TextUtils.isEmpty(address)) {
            ToastUtils.show("请填写详细地址");
        } else if(TextUtils.isEmpty(serveType)) {
            ToastUtils.show("请选择服务类型");
        } else if(TextUtils.isEmpty(details)) {
            ToastUtils.show("请填写详细需求");
        }else {
            // The button is disabled before sending so that repeated taps cannot post the same
            // order twice while the request runs.
            ivSubmit.setEnabled(false);
            JSONObject object = new JSONObject();
            object.put("userName", name);
            object.put("serveType", serveType);
            object.put("serveId", serveId);
            object.put("locality", area);
            object.put("address", address);
            object.put("phone", phone);
            object.put("details", details);
            // ctime is the device's time at submit, and status is sent as the string "0", not a
            // number.
            object.put("ctime", TimeUtils.getCurrentTime());
            object.put("status", "0");
            mPresenter.querySubmitOrder(object.toString());
        }
    }
    private void selectServiceSkill() {
        List<String> list = new ArrayList<>();
        for(int i = 0; i < serviceInfoList.size(); i++) {
            list.add(serviceInfoList.get(i).getName());
        }
        // The list is empty when the server returned no types, which includes a picker requested
        // from getSortListSuccess.
        if(list.isEmpty()) {
            ToastUtils.show("没有可选择的类型");
            return;
        }
        MySinglePicker < String > picker = new MySinglePicker<>(getActivity(), list);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                serveType = item;
                // The id is looked up by name; when two entries share a name, the first entry's id
                // is taken.
                for (int i = 0; i < serviceInfoList.size(); i++) {
                    if(item.equals(serviceInfoList.get(i).getName())) {
                        serveId = serviceInfoList.get(i).getId();
                        break;
                    }
                }
                tvType.setText(serveType);
            }
        });
        picker.show();
    }
    private void selectArea() {
        AddressPickTask task = new AddressPickTask(getActivity());
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The names are joined with no separator, so province P, city C and county X give
                // the text PCX.
                area = province.getAreaName() + city.getAreaName() + county.getAreaName();
                tvArea.setText(area);
            }

            @Override
            public void onAddressInitFailed() {
                // Going through showToast also enables the submit button again.
                showToast("数据初始化失败");
            }
        });
        task.execute("甘肃", "兰州", "城关区");
    }

    @Override
    public void getSortListSuccess(boolean showPicker, List<ServiceSkillInfo> list) {
        // Results replace the cached list rather than being appended to it.
        serviceInfoList.clear();
        // Clearing first makes a later fetch replace the cache. The list is never null here,
        // because the presenter skips this call when the data is missing.
        serviceInfoList.addAll(list);
        if(showPicker) {
            selectServiceSkill();
        }
    }

    @Override
    public void querySubmitOrderSuccess() {
        ivSubmit.setEnabled(true);
        // Finishing the host activity closes the form once the order is accepted.
        getActivity().finish();
    }


}
