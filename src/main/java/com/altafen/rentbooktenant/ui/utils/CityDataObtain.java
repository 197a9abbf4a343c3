/*
 * Loads the whole region tree from the selector library's DataHelper into the static lists in
 * Contants. provinceList is replaced, and for each province its cities are appended to cityList
 * and the districts of each city to districtList. The results line up by index: cityList.get(i)
 * belongs to province i, and districtList.get(i).get(j) to city j of that province. cityList and
 * districtList are appended to and never cleared, so a second call adds every entry again.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.content.Context;

import torvotor.xgh.com.selector.model.CitySelectModel;
import torvotor.xgh.com.selector.utils.DataHelper;

import com.altafen.rentbooktenant.common.Contants;

import java.util.ArrayList;

public class CityDataObtain {
    public static void getCityData(Context mContext) {
        // 获取数据数据库
        DataHelper mDataHelper = new DataHelper(mContext);

        // 获取所有省的信息 ,在还没查询城市表的时候就查到了省表
        Contants.provinceList = mDataHelper.GetProvinceList();

        // 根据省的ID获取所有城市的信息
        for (int i = 0; i < Contants.provinceList.size(); i++) {

            // The province's id is used to look up its cities.
            ArrayList<CitySelectModel> citys = mDataHelper.HaveCitySelectModel(Contants.provinceList.get(i).getId());

            // 将城市信息添加到城市表
            Contants. cityList.add(citys);

            ArrayList<ArrayList<CitySelectModel>> districtTemp = new ArrayList<ArrayList<CitySelectModel>>();
            for (int j = 0; j < citys.size(); j++) {

                ArrayList<CitySelectModel> districts = mDataHelper.HaveDistrictSelectModel(citys.get(j).getId());

                // 从区县表添加到地区表
                districtTemp.add(districts);
            }
            // 每个地区表添加到地区表集合
            Contants. districtList.add(districtTemp);

        }
    }
}
