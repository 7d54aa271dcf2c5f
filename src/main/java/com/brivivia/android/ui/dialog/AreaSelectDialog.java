/*
 * Lets the user pick a province and then one of its cities from the area data in AppConfig.
 * onCreate fills the province list and preselects a province. showCities swaps the city list and
 * records the province it belongs to, so a city tap always reports a matching pair before the
 * dialog closes.
 */
package com.brivivia.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivia.android.R;

import java.util.ArrayList;
import java.util.List;

import lib.core.app.common.constant.AppConfig;
import lib.core.sdk.ui.dialog.BaseDialog;

/**
 * 选择省市：左边省份，右边所选省份的城市（数据在 AppConfig.provinceList / cityMap，先用
 * AdPolicy.loadAreaData 加载）。打开时选中传入的省市，点一个城市即选定并关闭。
 */
public class AreaSelectDialog extends BaseDialog {

    public interface RegionSelectListener {
        void onSelected(String province, String city);
    }

    private final String initProvince;
    private final String initCity;
    private RegionSelectListener regionSelectListener;
    private ListView cityListView;
    private String province;
    /**
     * Always the list currently shown in cityListView. showCities replaces it rather than changing
     * it, so a position from a city tap indexes the right entry.
     */
    private List<String> cities = new ArrayList<>();

    public AreaSelectDialog(Context context, String province, String city) {
        super(context);
        this.initProvince = province;
        this.initCity = city;
    }

    public void setRegionSelectListener(RegionSelectListener listener) {
        this.regionSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_area_select);
        // With no province data, both lists open empty.
        final List<String> provinces = AppConfig.provinceList == null ? new ArrayList<String>() : AppConfig.provinceList;
        ListView provinceListView = (ListView) findViewById(R.id.lv_province);
        cityListView = (ListView) findViewById(R.id.lv_city);
        provinceListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.app_item_dialog_choice, provinces));
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCities(provinces.get(position));
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (regionSelectListener != null) {
                    regionSelectListener.onSelected(province, cities.get(position));
                }
            }
        });
        // If initProvince is in the list, it is checked, scrolled to and its cities loaded, and
        // then initCity is checked when present. Otherwise the first province is checked without
        // scrolling. showCities must run before cities.indexOf, because it replaces the cities
        // list.
        int index = provinces.indexOf(initProvince);
        if (index >= 0) {
            provinceListView.setItemChecked(index, true);
            provinceListView.setSelection(index);
            showCities(initProvince);
            int cityIndex = cities.indexOf(initCity);
            if (cityIndex >= 0) {
                cityListView.setItemChecked(cityIndex, true);
                cityListView.setSelection(cityIndex);
            }
        } else if (!provinces.isEmpty()) {
            provinceListView.setItemChecked(0, true);
            showCities(provinces.get(0));
        }
    }

    private void showCities(String province) {
        this.province = province;
        // A missing city map, or a province without an entry, gives an empty city list.
        List<String> list = AppConfig.cityMap == null ? null : AppConfig.cityMap.get(province);
        cities = list == null ? new ArrayList<String>() : list;
        // Clears the old checked position before the new adapter is set, so a city checked under
        // the previous province doesn't stay checked at the same index in the new list.
        cityListView.clearChoices();
        cityListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.app_item_dialog_choice, cities));
    }
}
