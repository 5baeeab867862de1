/*
 * Builds inline (non-dialog) pickers from the Android-PickerView library and loads province, city
 * and area data for the place picker from an asset JSON file. Both pickers attach to the given
 * container as their decor view, use a caller-supplied layout, and cannot be dismissed by touching
 * outside. getPlaceData reads "province.json" through getJson and turns it into JsonBean objects
 * through parseData. It then fills three parallel lists, one per picker column, which callers pass
 * in and which are filled in place.
 */
package com.zennovio;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class PickerViewUtils {

    /**
     * Options picker with black divider and centre text at size 20; the caller supplies the option
     * lists later through setPicker.
     */
    public static OptionsPickerView createPlacePickerView(Context context, ViewGroup container, OnOptionsSelectListener listener, int custom_View_LayoutId, CustomListener listen) {
        return new OptionsPickerBuilder(context, listener)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLayoutRes(custom_View_LayoutId, listen)
                .setOutSideCancelable(false)
                .setDecorView(container)
                .isDialog(false)
                .build();
    }

    /**
     * Default type shows year, month, day and hour wheels and hides minutes and seconds.
     */
    public static TimePickerView createTimePickerView(Context context, ViewGroup container, OnTimeSelectListener listener, int custom_View_LayoutId, CustomListener listen) {
        return createTimePickerView(context, container, listener, custom_View_LayoutId, listen, new boolean[]{true, true, true, true, false, false});
    }

    public static TimePickerView createTimePickerView(Context context, ViewGroup container, OnTimeSelectListener listener, int custom_View_LayoutId, CustomListener listen, boolean[] type) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February: the range starts on 1 February
        // 1900 at the current time of day and ends now.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selected = Calendar.getInstance();
        // Preselects today's month and day 18 years back, so with current year Y the wheel opens
        // on year Y−18.
        selected.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - 18);

        return new TimePickerBuilder(context, listener)
                .setDate(selected)
                .setRangDate(startDate, endDate)
                .setLayoutRes(custom_View_LayoutId, listen)
                .setType(type)
                .isCyclic(false)
                .setDividerColor(Color.BLACK)
                .setOutSideCancelable(false)
                .setDecorView(container)
                .isDialog(false)
                .build();
    }

    /**
     * Joins the asset's lines without line breaks; on an IOException it prints the trace and
     * returns whatever was read before the failure, possibly an empty string.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void getPlaceData(Context context, ArrayList<JsonBean> mOptions1Items, ArrayList<ArrayList<String>> mOptions2Items, ArrayList<ArrayList<ArrayList<String>>> mOptions3Items) {
        // If the asset cannot be read, the empty string fails to parse as a JSONArray and all
        // three lists stay empty.
        String JsonData = getJson(context, "province.json");
        parseData(JsonData, mOptions1Items);

        //--------获取省份市区--------------
        for (int i = 0; i < mOptions1Items.size(); i++) {
            //遍历一级省份
            //该省份所有市的集合
            ArrayList<String> cityList = new ArrayList<>();
            //该省份所有区的集合
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            //遍历二级市
            for (int c = 0; c < mOptions1Items.get(i).getCityList().size(); c++) {
                //添加二级名称
                cityList.add(mOptions1Items.get(i).getCityList().get(c).getName());
                // Holds one list of areas per city, so index c here matches city c in cityList.
                ArrayList<String> cityAreaList = new ArrayList<>();
                //没有区时添加一个空项
                if (mOptions1Items.get(i).getCityList().get(c).getArea() == null
                        || mOptions1Items.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city whose area list is null or empty gets a single empty entry, so the
                    // third column still has one item and the indices stay aligned.
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(mOptions1Items.get(i).getCityList().get(c).getArea());
                }
                // Appended in the same order as the city names, so cityList and provinceAreaList
                // stay index-aligned.
                provinceAreaList.add(cityAreaList);
            }

            // Index i in mOptions2Items and mOptions3Items matches province i in mOptions1Items,
            // as the picker's three-level lists require.
            mOptions2Items.add(cityList);
            mOptions3Items.add(provinceAreaList);
        }

    }

    /**
     * Maps each array element to a JsonBean with Gson and appends it to detail. Any exception,
     * such as invalid JSON or a non-object element, is printed and stops the loop, keeping the
     * beans already added.
     */
    public static void parseData(String result, ArrayList<JsonBean> detail) {
        try {
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i<array.length(); i++) {
                JsonBean jsonBean = gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class);
                detail.add(jsonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
