/*
 * Checks that the city helper fills the shared Contants lists from the bundled database as nested
 * lists indexed in step: province, then city, then district. It also checks that a district saved
 * through DataHelper can be read back by its id and deleted again.
 */
package com.altafen.rentbooktenant;

import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.utils.CityDataObtain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import torvotor.xgh.com.selector.model.CitySelectModel;
import torvotor.xgh.com.selector.utils.AssetsDatabaseManager;
import torvotor.xgh.com.selector.utils.DataHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The province, city and district lists come from the shipped city.db. */
public class CityDataTest extends AppTestBase {

    @Test
    public void fillsTheParallelListsFromCityDb() {
        // The asset database manager is set up first, since the city data is read from the shipped
        // database through it.
        AssetsDatabaseManager.initManager(RuntimeEnvironment.getApplication());
        // Both lists are cleared so that the size comparisons below count only what this read
        // adds.
        Contants.cityList.clear();
        Contants.districtList.clear();
        CityDataObtain.getCityData(RuntimeEnvironment.getApplication());
        // There is one city list per province, so index gd in cityList belongs to province gd in
        // provinceList.
        assertEquals(Contants.provinceList.size(), Contants.cityList.size());
        // gd stays -1 if 广东省 is absent, and the get below then throws instead of passing quietly.
        int gd = -1;
        for (int i = 0; i < Contants.provinceList.size(); i++) {
            if ("广东省".equals(Contants.provinceList.get(i).getName())) gd = i;
        }
        ArrayList<CitySelectModel> cities = Contants.cityList.get(gd);
        int gz = -1;
        for (int j = 0; j < cities.size(); j++) {
            if ("广州市".equals(cities.get(j).getName())) gz = j;
        }
        // A province's district list holds one inner list per city, in the same order as that
        // province's cities.
        assertEquals(cities.size(), Contants.districtList.get(gd).size());
        ArrayList<String> districts = new ArrayList<>();
        for (CitySelectModel d : Contants.districtList.get(gd).get(gz)) districts.add(d.getName());
        assertTrue(districts.contains("天河区"));
    }

    @Test
    public void aSavedDistrictIsDeletedByItsId() {
        DataHelper data = new DataHelper(RuntimeEnvironment.getApplication());
        CitySelectModel district = new CitySelectModel();
        district.setName("新建区");
        district.setId("999901");
        data.SaveDistrictSelectModel(district, "440100");
        assertEquals("新建区", data.getDistrictName("999901"));
        // Deleting reports one affected row, and the name lookup afterwards gives an empty string
        // rather than null.
        assertEquals(1, data.DelCitySelectModel("999901"));
        assertEquals("", data.getDistrictName("999901"));
    }
}
