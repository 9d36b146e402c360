/*
 * Shows a full-screen, non-cancelable dialog that either displays a tip (mode 0) or lets the user
 * pick a province and then one of its cities from two PickerViews (mode 1). The constructor binds
 * the views and reads a JSON asset into a list of Province objects. setMode(1) must then be called
 * to fill the pickers from that list, preselecting the signed-in user's saved region when there is
 * one. Picker callbacks keep selectedProvince and selectedCity current. The confirm button hands
 * them, or in tip mode just the dialog, to the listener before dismissing, which also releases the
 * view bindings.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonConverter;
import unnamed.Province;
import unnamed.Strings;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/**
 * 编辑地区信息对话框
 */
public class UserRegionEditDialog extends Dialog implements PickerView.OnSelectListener {

    /**
     * Returned by ButterKnife.bind; dismiss() calls unbind on it, after which every bound view
     * field is null.
     */
    public Unbinder unbinder;
    
    public Context context;
    
    
    public TextView tvTitle;
    public ImageView ivClose;
    public TextView tvTip;
    public PickerView dpvProvince;
    public PickerView dpvCity;
    public LinearLayout llRegion;
    public FrameLayout flContent;
    public TextView tvCancel;
    public TextView tvSure;
    
    /**
     * Parsed once from the asset in the constructor; its order matches provinceNames, so an index
     * chosen in the province picker is also an index here.
     */
    public List<Province> regionList;
    public List<String> provinceNames = new ArrayList<>();
    /**
     * Cities of the currently chosen province; updateCities clears and refills it whenever the
     * province changes.
     */
    public List<String> cityNames = new ArrayList<>();
    /**
     * The region reported on confirm, set either from the pickers' callbacks or from the saved
     * user info.
     */
    public String selectedProvince, selectedCity;
    
    public OnRegionSelectListener listener;
    // 0：提示模式，1：地区选择模式
    public int mode = 0;

    public UserRegionEditDialog(Context context) {
        this(context, 0);
    }

    public UserRegionEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The binding fills tvTitle, the pickers and the other view fields and wires the three
        // buttons to onViewClicked, so every later method can use them.
        View contentView = View.inflate(context, R.layout.user_region_dialog_layout, null);
        unbinder = ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Back presses and outside taps are ignored; only the close, cancel and confirm buttons
        // end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent, full-screen window leaves the layout itself to decide what is drawn
        // around its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Regions are loaded here so that setMode(1), which reads regionList, can be called right
        // after construction.
        loadRegions();
    }


    public UserRegionEditDialog setTitleText(CharSequence titleText) {
        tvTitle.setText(titleText);
        return this;
    }

    /**
     * Toggles between the tip text and the region pickers; a mode other than 0 or 1 is stored but
     * changes no view. Choosing mode 1 builds the pickers, so the user session is read at that
     * moment.
     */
    public UserRegionEditDialog setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                tvTip.setVisibility(View.VISIBLE);
                llRegion.setVisibility(View.GONE);
                break;
            case 1:
                tvTip.setVisibility(View.GONE);
                llRegion.setVisibility(View.VISIBLE);
                initPickers();
                break;
        }
        return this;
    }

    public void setCanScrollLoop2(boolean canScrollLoop) {
        dpvProvince.setCanScrollLoop(canScrollLoop);
        dpvCity.setCanScrollLoop(canScrollLoop);
    }

    public void setCanShowAnim2(boolean canShowAnim) {
        dpvProvince.setCanShowAnim(canShowAnim);
        dpvCity.setCanShowAnim(canShowAnim);
    }

    public UserRegionEditDialog setListener(OnRegionSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Close and cancel dismiss without calling the listener; confirm calls the callback for the
     * current mode and only then dismisses, so the listener gets the dialog while its views are
     * still bound.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                switch (mode) {
                    case 0:
                        if (listener != null) {
                            listener.onConfirm(this);
                        }
                        break;
                    case 1:
                        if (listener != null) {
                            listener.onRegionConfirmed(this, selectedProvince, selectedCity);
                        }
                        break;
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemSelected(View view, String text) {
        // A new province resets the city picker to that province's first city, so the reported
        // city follows the province.
        if (view == null || TextUtils.isEmpty(text)) return;
        switch (view.getId()) {
            case R.id.dpv_province:
                selectedProvince = text;
                updateCities(selectedProvince, true);
                break;
            case R.id.dpv_city:
                selectedCity = text;
                break;
        }
    }

    /**
     * Both pickers become fixed lists without looping or animation. With no user info, or with
     * neither province nor city saved, the first province and its first city are shown and chosen.
     * Otherwise the saved values become the selection, the province picker moves to the matching
     * name and loads that province's cities, and the city picker moves to the saved city; if the
     * province name matches nothing, the city list stays empty.
     */
    public final void initPickers() {
        setCanScrollLoop2(false);
        setCanShowAnim2(false);
        for (Province region: regionList) {
            provinceNames.add(region.getName());
        }
        dpvProvince.setDataList(provinceNames);

        UserInfo4 userInfo = UserSession2.getUserInfo();
        if (userInfo == null || (TextUtils.isEmpty(userInfo.province) && TextUtils.isEmpty(userInfo.city))) {
            for (Province.City city: regionList.get(0).getCityList()) {
                cityNames.add(city.getName());
            }
            dpvCity.setDataList(cityNames);
            dpvProvince.setSelected(0);
            selectedProvince = provinceNames.get(0);
            dpvCity.setSelected(0);
            selectedCity = cityNames.get(0);
        } else {
            selectedProvince = userInfo.province;
            selectedCity = userInfo.city;
            for (int i = 0; i < provinceNames.size(); i ++) {
                if (provinceNames.get(i).equals(userInfo.province)) {
                    dpvProvince.setSelected(i);
                    for (Province.City city: regionList.get(i).getCityList()) {
                        cityNames.add(city.getName());
                    }
                    dpvCity.setDataList(cityNames);
                    break;
                }
            }
            
            for (int j = 0; j < cityNames.size(); j ++) {
                if (cityNames.get(j).equals(userInfo.city)) {
                    dpvCity.setSelected(j);
                    break;
                }
            }
        }
        // Listeners are attached only after the initial selection, so on the first build the
        // setSelected calls above cannot reach onItemSelected.
        dpvProvince.setOnSelectListener(this);
        dpvCity.setOnSelectListener(this);

        // A picker with one entry or none is locked; for example, a province with a single city
        // leaves the city picker unscrollable.
        dpvProvince.setCanScroll(provinceNames.size() > 1);
        dpvCity.setCanScroll(cityNames.size() > 1);
    }

    /**
     * Reads the whole asset line by line into one string, dropping line breaks, which JSON does
     * not need. On a read error the text gathered so far is still parsed, so parseRegions yields
     * an empty or partial list.
     */
    public final void loadRegions() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader bf = new BufferedReader(
                    new InputStreamReader(assets.open(Strings.decode(""))));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        regionList = parseRegions(stringBuilder.toString());
    }

    /**
     * Finds the named province by a linear name match, rebuilds the city list from it and selects
     * its first entry; the animate flag only adds a bounce to the city picker.
     */
    public final void updateCities(String province, boolean animate) {
        cityNames.clear();
        for (Province pro: regionList) {
            if (pro.getName().equals(province)) {
                for (Province.City city: pro.getCityList()) {
                    cityNames.add(city.getName());
                }
                break;
            }
        }
        dpvCity.setDataList(cityNames);
        dpvCity.setSelected(0);
        selectedCity = cityNames.get(0);
        dpvCity.setCanScroll(cityNames.size() > 1);
        if (animate) {
            dpvCity.animateBounce();
        }
    }

    /**
     * Turns a JSON array of objects into Province instances by re-serializing each element and
     * converting it with JsonConverter. Any exception stops the loop and is printed, and the
     * provinces converted before it are kept; for example, a failure at element 5 returns elements
     * 0 to 4.
     */
    public ArrayList<Province> parseRegions(String json) {
        ArrayList<Province> regionList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            JsonConverter gson = new JsonConverter();
            for (int i = 0; i < array.length(); i ++) {
                JSONObject jsonObject = array.optJSONObject(i);
                regionList.add(gson.fromJson(jsonObject.toString(), Province.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regionList;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    /**
     * Both callbacks have empty bodies, so a caller overrides only the one for the mode it uses:
     * onConfirm for the tip, onRegionConfirmed for the pickers.
     */
    public static abstract class OnRegionSelectListener {

        public void onConfirm(UserRegionEditDialog dialog) {

        }

        public void onRegionConfirmed(UserRegionEditDialog dialog, String province, String city) {

        }
    }
}
