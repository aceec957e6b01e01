/*
 * Stand-in for AndroidPicker's (cn.qqtheme.framework) address picker: province, city and county
 * picked one after the other in list dialogs, then reported together.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private OnAddressPickListener listener;
    private String[] selected = new String[0];

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /** The province, city and county each list starts at: shown checked when its list opens. */
    public void setSelectedItem(String province, String city, String county) {
        this.selected = new String[]{province, city, county};
    }

    public void show() {
        pick(0, provinces, (i, province) -> pick(1, province.getCities(), (j, city) -> pick(2, city.getCounties(), (k, county) -> {
            if (listener != null) {
                listener.onAddressPicked(province, city, county);
            }
        })));
    }

    private interface Picked<T> {
        void picked(int index, T item);
    }

    /** The areas' names in a list dialog; the one tapped is handed on. */
    private <T> void pick(int level, List<T> areas, Picked<T> then) {
        List<String> names = new ArrayList<>();
        for (T area : areas) {
            names.add(area instanceof Province ? ((Province) area).getAreaName()
                    : area instanceof City ? ((City) area).getAreaName() : ((County) area).getAreaName());
        }
        SinglePicker<String> picker = new SinglePicker<>(activity, names);
        if (level < selected.length) {
            picker.setSelectedIndex(names.indexOf(selected[level]));
        }
        picker.setOnItemPickListener((index, name) -> then.picked(index, areas.get(index)));
        picker.show();
    }
}
