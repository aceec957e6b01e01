/*
 * Reads the bundled area list from assets, parses it into provinces with fastjson, and shows the
 * library's address picker over it. All of this runs synchronously on the calling thread. Any read
 * or parse exception, or an empty list, ends in onAddressInitFailed instead of a picker. A picked
 * address goes to whichever callback is set at pick time, but the failure is reported during
 * execute, so setCallback must come first to receive it.
 */
package com.evterio.newtimes_center.page.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Loads the areas (assets/city.json: provinces with their cities and counties) and shows the
 * address picker; the picked province, city and county go to the callback. execute's arguments
 * name the area to start from.
 */
public class AddressPickTask {

    public interface Callback {
        void onAddressPicked(Province province, City city, County county);

        void onAddressInitFailed();
    }

    private final Activity activity;
    /**
     * Optional: every use checks for null, so with no callback set the results are dropped.
     */
    private Callback callback;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute(String... selected) {
        List<Province> provinces;
        try (InputStream in = activity.getAssets().open("city.json")) {
            provinces = JSON.parseArray(new String(readAll(in), StandardCharsets.UTF_8), Province.class);
        } catch (Exception e) {
            provinces = null;
        }
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        // Arguments are province, city and county in that order, and missing later ones become
        // empty strings. Example: execute("A") selects ("A", "", ""), while execute() leaves the
        // picker's own default selection.
        if (selected.length >= 1) {
            picker.setSelectedItem(selected[0], selected.length >= 2 ? selected[1] : "",
                    selected.length >= 3 ? selected[2] : "");
        }
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (callback != null) {
                    callback.onAddressPicked(province, city, county);
                }
            }
        });
        picker.show();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in 4096-byte chunks until read returns -1 at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
