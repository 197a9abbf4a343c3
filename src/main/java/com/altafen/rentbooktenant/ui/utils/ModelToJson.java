/*
 * Turns a list of cost entries into JSON array text, one object per entry keyed by the entry's
 * name. While doing so it writes each entry's money back into the list, so callers see the updated
 * models afterwards; an empty list gives an empty array.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.model.CostSetModel;

import java.util.List;

import org.json.JSONArray;

/**
 * model 转 json工具
 * */
public class ModelToJson {
    /**
     * 集成费用集合 json
     * */
    public static String getCostJson(List<CostSetModel> costlist){
        JSONArray arr = new JSONArray();
        for (int i = 0; i < costlist.size(); i++) {
            JSONObject item = new JSONObject();
            JSONObject cost = new JSONObject();
            cost.put("price", costlist.get(i).getPrice());
            cost.put("type", costlist.get(i).getType());
            cost.put("unit", costlist.get(i).getUnit());
            cost.put("value", costlist.get(i).getValue());
            // Type "0" is priced per unit: money is Arith.mul of price and value turned into text,
            // e.g. price "2.5" and value "10" multiply 2.5 by 10.0. If either is empty, money
            // keeps its old value. Any other type copies price into money.
            if("0".equals(costlist.get(i).getType())){
//                单价
                if(!TextUtils.isEmpty(costlist.get(i).getPrice()) && !TextUtils.isEmpty(costlist.get(i).getValue())){
                    costlist.get(i).setMoney(Arith.mul(Double.parseDouble(costlist.get(i).getPrice()),Double.parseDouble(costlist.get(i).getValue())) + "");
                }
            }else{
//                固定
                costlist.get(i).setMoney(costlist.get(i).getPrice());
            }
            cost.put("money", costlist.get(i).getMoney());
            cost.put("lastValue", costlist.get(i).getLastValue());
            cost.put("thisValue", costlist.get(i).getThisValue());
            // The value is the cost object's text, so it appears as a quoted JSON string inside
            // each element.
            item.put(costlist.get(i).getName(), cost.toString());

            // Copied into an org.json object, so the array holds objects and not their text.
            arr.put(new org.json.JSONObject(item));
        }
        return arr.toString();
    }
}
