/*
 * Lets the user add a delivery address, or edit or delete one passed in through the intent, then
 * closes once AddressPresenter reports a save or delete. The province, city and district picker
 * fills in steps: initUi asks for provinces, the province reply asks for the first province's
 * cities, and the city reply asks for the first city's districts. Scrolling the picker asks again
 * for the level below the column that moved. onAddressList sorts each reply into the three shared
 * lists, and the picked district's code becomes regionCode, which is sent with the form.
 */
package com.lorrenia.tes.ui.mine;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserAddress;

import app.constant.IntentKeys;

import ui.view.contract.AddressView;

import app.rx.UiExtensions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bigkoo.pickerview.view.OptionsPickerView;

import app.presenter.AddressPresenter;

import app.common2.KeyboardUtils;

// 添加地址页面
public final class AddAddressActivity extends BaseMvpActivity<AddressView, AddressPresenter>
        implements AddressView {
    // 地址数据列表
    
    @NotNull
    private final List<AddressBean> provinces = new ArrayList<>();
   
    /**
     * Cities of the province now shown in the picker; replaced whenever a city reply arrives.
     */
    @NotNull
    private final List<AddressBean> cities = new ArrayList<>();
   
    /**
     * Districts of the city now shown; the picker's third column and the source of regionCode.
     */
    @NotNull
    private final List<AddressBean> districts = new ArrayList<>();
 
    // 用户地址信息
   
    @Nullable
    private UserAddress userAddress;
    
    // 城市选择器
   
    @Nullable
    private OptionsPickerView<AddressBean> cityPicker;
    
   // 上次选中的省份和城市索引
    private int lastProvince;
    
    /**
     * lastProvince and lastCity hold the picker indexes from the last scroll, so
     * onPickerOptionChanged can tell which column moved; lastCity goes back to 0 when a new city
     * list arrives.
     */
    private int lastCity;
    
    // 是否设为默认地址
    private int isDefault;
    
    // 地区代码
   
    @Nullable
    private String regionCode;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * userAddress is read first because fillUserData and the save and delete handlers read it. The
     * province request (level 1, empty parent) starts the chain of list loads before the picker is
     * built, and every later use of cityPicker checks it for null.
     */
    @Override
    protected void initUi() {
        // 从Intent中获取传递的地址数据
        userAddress = (UserAddress) getIntent().getSerializableExtra(IntentKeys.INSTANCE.getData());
        // 加载省份数据
        getPresenter().searchAddress(1, "");
        // 初始化点击事件监听器
        bindClickListeners();
        // 填充用户数据
        fillUserData();
        // 初始化城市选择器
        initCityPicker();
    }

    /**
     * Save and delete both just close the screen once the presenter calls back; no result is set
     * here.
     */
    @Override
    public void onAddressDeleted() {
        finish();
    }

    @Override
    public void onAddressSaved() {
        finish();
    }

    @Override
    public void showUserAddresses(@Nullable List<UserAddress> addresses) {
        // 不需要处理用户地址列表
    }

    /**
     * Hides the soft keyboard on every touch in the window, using the title view, and still passes
     * the event on so taps reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent event) {
        // 触摸事件时隐藏键盘
        KeyboardUtils.INSTANCE.hideKeyboard(this, findViewCached(R.id.mTvTitle));
        return super.dispatchTouchEvent(event);
    }

    /**
     * Injects this activity through the component returned by buildComponent.
     */
    @Override
    protected void initView() {
        // 初始化页面组件
        buildComponent().injectAddAddressActivity(this);
    }

    
    /**
     * Each lambda forwards to a static handler that takes the activity as an explicit argument.
     */
    private void bindClickListeners() {
        // 删除按钮点击事件
        findViewCached(R.id.mTvDelete).setOnClickListener(view -> onDeleteClick(this,view));

        // 城市选择按钮点击事件
        findViewCached(R.id.mEtCity).setOnClickListener(view -> onCityClick(this,view));

        // 默认地址开关点击事件
        findViewCached(R.id.mSwitch).setOnClickListener(view -> onSwitchClick(this,view));

        // 确认按钮点击事件
        findViewCached(R.id.mBtnConfirm).setOnClickListener(view -> onConfirmClick(this,view));
    }

    /**
     * Asks for confirmation first; only the positive button reaches the presenter.
     */
    private static void onDeleteClick(final AddAddressActivity activity,View it){
        new AlertDialog.Builder(activity)
                .setTitle("操作提示")
                .setMessage("是否确认删除该地址")
                .setPositiveButton("确定", ((dialog, which) -> onConfirmDelete(activity,dialog, which)))
                .setNegativeButton("取消", (dialog, which) -> onCancelDelete(dialog, which))
                .create()
                .show();
    }

    /**
     * Falls back to id 0 when no address was passed in, although fillUserData hides the delete
     * button in that case.
     */
    private static void onConfirmDelete(final AddAddressActivity activity,DialogInterface dialog, int which){
        activity.getPresenter().deleteAddress(activity.userAddress == null ? 0L : activity.userAddress.getId());
        dialog.dismiss();
        
    }

    private static void onCancelDelete(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    private static void onCityClick(final AddAddressActivity activity,View it){
        activity.showCityPicker();
    }

    /**
     * Flips isDefault between 0 and 1 and swaps the switch image to match; the value is sent only
     * when the form is confirmed.
     */
    private static void onSwitchClick(final AddAddressActivity activity,View it){
        if (activity.isDefault == 0) {
            activity.isDefault = 1;
            ((ImageView) activity.findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.ic_switch_on);
        } else {
            activity.isDefault = 0;
            ((ImageView) activity.findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.ic_switch_off);
        }
        
    }

    /**
     * The length check runs before the empty check, so a 60-character detail with an empty name
     * shows the length message, not the missing-fields one.
     */
    private static void onConfirmClick(final AddAddressActivity activity,View it){
        // 获取输入的信息并进行有效性验证
            String name = ((EditText) activity.findViewCached(R.id.mEtName)).getText().toString();
            String phone = ((EditText) activity.findViewCached(R.id.mEtPhone)).getText().toString();
            String city = ((TextView) activity.findViewCached(R.id.mEtCity)).getText().toString();
            String detail = ((EditText) activity.findViewCached(R.id.mEtDetail)).getText().toString();
            // 验证地址详情长度
            if (detail.length() > 50) {
                UiExtensions.showToast(activity, "输入内容不能超过50个字");
                return;
            }
            // 验证必填信息是否完整
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) ||
                    TextUtils.isEmpty(city) || TextUtils.isEmpty(detail)) {
                UiExtensions.showToast(activity, "请输入完整信息");
                return;
            }
            // 构建地址信息参数
            HashMap<String, Object> params = new HashMap<>();
            // regionCode is null for a new address until a district is picked, and also when the
            // picked city had no districts.
            params.put("address", detail);
            params.put("consigneeMobile", phone);
            params.put("consigneeName", name);
            params.put("isDefault", activity.isDefault);
            params.put("locationAddress", city);
            params.put("regionCode", activity.regionCode);
            // 根据是否是新地址决定使用添加还是更新接口
            if (activity.userAddress != null) {
                // The id is added whenever an address was passed in, even when that id is 0.
                params.put("id",activity.userAddress == null ? null : activity.userAddress.getId());
            }
            // An address with id 0 counts as new, so it goes to addAddress even though id 0 is
            // already in the map.
            if (activity.userAddress == null || activity.userAddress.getId() == 0L) {
                activity.getPresenter().addAddress(params);
            } else {
                activity.getPresenter().updateAddress(params);
            }
    }

    // 初始化城市选择器
    private void initCityPicker() {
        // 创建城市选择器
        cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, view) -> onCitySelected(this, options1, options2, options3, view))
                .setTitleText("请选择城市")
                .setTitleSize(16)
                .setDividerColor(Color.BLACK)
                .setSubmitText("确认")
                .setSubmitColor(Color.parseColor("#405AE3"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .isCenterLabel(true)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .setItemVisibleCount(7)
                .setOptionsSelectChangeListener((options1, options2, options3) -> onPickerOptionChanged(this, options1, options2, options3))
                .build();
    }

    // 城市选择事件处理
    private static void onCitySelected(
            final AddAddressActivity activity, int options1, int options2, int options3, View view) {
        // 获取选中的省市区名称
        String province = activity.provinces.size() > 0 ? activity.provinces.get(options1).getPickerViewText() : "";
        // Each column falls back to an empty name when its list is empty; otherwise the picker's
        // option index is used directly on the list.
        String city = activity.cities.size() > 0 ? activity.cities.get(options2).getPickerViewText() : "";
        String district = activity.districts.size() > 0 ? activity.districts.get(options3).getPickerViewText() : "";
        // 拼接地址字符串
        String addressText = Intrinsics.stringPlus(province, " ");
        String cityText = Intrinsics.stringPlus(addressText, city);
        cityText = Intrinsics.stringPlus(cityText, " ");
        cityText = Intrinsics.stringPlus(cityText, district);
        // 更新UI显示
        ((TextView) activity.findViewCached(R.id.mEtCity)).setText(cityText);
        // 更新地区代码
        activity.regionCode = activity.districts.size() > 0 ? activity.districts.get(options3).getCode() : null;
    }

    // 选择器选项变化处理
    private static void onPickerOptionChanged(
            final AddAddressActivity activity, int options1, int options2, int options3) {
        // 检查省份是否改变
        if (activity.lastProvince != options1) {
            // 获取新选择的省份代码并请求城市数据
            String provinceCode = activity.provinces.get(options1).getCode();
            // A province change only asks for that province's cities; the city reply resets the
            // city column and then requests districts itself.
            activity.getPresenter().searchAddress(0, provinceCode != null ? provinceCode : "");
        } else if (activity.lastCity != options2) {
            // 获取新选择的城市代码并请求区域数据
            String cityCode = activity.cities.get(options2).getCode();
            // A city change loads that city's districts only when the province stayed the same.
            activity.getPresenter().searchAddress(0, cityCode != null ? cityCode : "");
        }
        // 更新上次选择的索引
        activity.lastProvince = options1;
        // Stored after the checks, so the next scroll is compared against this position.
        activity.lastCity = options2;
    }
    // 填充用户地址数据
    private void fillUserData() {
        // 如果存在地址数据，填充到UI中
        UserAddress current = userAddress;
        if (current != null) {
            ((EditText) findViewCached(R.id.mEtName)).setText(current.getConsigneeName());
            ((EditText) findViewCached(R.id.mEtPhone)).setText(current.getConsigneeMobile());
            ((TextView) findViewCached(R.id.mEtCity)).setText(current.getLocationAddress());
            ((EditText) findViewCached(R.id.mEtDetail)).setText(current.getAddress());
            // 设置默认地址开关状态
            isDefault = current.isDefault();
            // 保存地区代码
            regionCode = current.getRegionCode();
            // Any value other than 1 shows the off image, but isDefault keeps the stored value and
            // sends it on save.
            if (isDefault == 1) {
                ((ImageView) findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.ic_switch_on);
            } else {
                ((ImageView) findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.ic_switch_off);
            }
        }
        // 根据是否是新地址决定是否显示删除按钮
        if (userAddress == null || userAddress.getId() == 0L) {
            // A new address (none passed in, or id 0) has nothing to delete, so the button is
            // hidden.
            findViewCached(R.id.mTvDelete).setVisibility(View.GONE);
        } else {
            findViewCached(R.id.mTvDelete).setVisibility(View.VISIBLE);
        }
    }
    // 显示城市选择器
    private void showCityPicker() {
        // Hands the three current lists to the picker before every show, so lists that arrived
        // since the last show are used; nothing happens if the picker was never built.
        OptionsPickerView<AddressBean> picker = cityPicker;
        if (picker != null) {
            picker.setNPicker(provinces, cities, districts);
        }
        // 显示选择器
        com.bigkoo.pickerview.view.BasePickerView dialog2 = cityPicker;
        if (dialog2 != null) {
            dialog2.show();
        }
    }


	/**
	 * Level 1 fills provinces. Otherwise a two-character parent code with results fills cities,
	 * and any other reply fills districts. Example: after a province scroll, the city reply
	 * replaces cities, moves the picker to (lastProvince, 0, 0), sets lastCity to 0 and asks for
	 * the first city's districts. That reply then replaces districts and keeps (lastProvince, 0,
	 * 0).
	 */
	@Override
    public void onAddressList(int level, @NotNull String parentCode, @Nullable List<AddressBean> addressBeans) {
        // A null list changes nothing, so the old lists and picker position stay.
        if (addressBeans == null) return;
        if (level == 1) {
            // 处理省份数据
            provinces.clear();
            provinces.addAll(addressBeans);
            // Only loads cities for the first province; the picker is not refreshed here and gets
            // the provinces with the next city or district reply, or when it is shown.
            if (!addressBeans.isEmpty()) {
                // 默认加载第一个省份的城市数据
                String code = addressBeans.get(0).getCode();
                getPresenter().searchAddress(0, code != null ? code : "");
            }
            return;
      } else {
          // An empty reply for a two-character parent skips this branch and clears the districts
          // list instead, while cities keep their old contents.
          if (parentCode.length() == 2 && !addressBeans.isEmpty()){
                // 处理城市数据
                cities.clear();
                cities.addAll(addressBeans);
                // 默认显示第一个城市的数据
                OptionsPickerView<AddressBean> picker = cityPicker;
                if (picker != null) {
                    picker.setNPicker(provinces, cities, districts);
                }
                OptionsPickerView<AddressBean> picker3 = cityPicker;
                if (picker3 != null) {
                    picker3.setSelectOptions(lastProvince, 0, 0);
                }
                // Keeps lastCity in step with the picker being reset to the first city, so the
                // next scroll compares against index 0.
                lastCity = 0;
                // 加载区域数据
                String code = addressBeans.get(0).getCode();
                getPresenter().searchAddress(0, code != null ? code : "");
            } else {
                // 处理区域数据
                districts.clear();
                districts.addAll(addressBeans);
                // 更新选择器显示数据
                OptionsPickerView<AddressBean> picker = cityPicker;
                if (picker != null) {
                    picker.setNPicker(provinces, cities, districts);
                }
                OptionsPickerView<AddressBean> picker3 = cityPicker;
                if (picker3 != null) {
                    // Keeps the chosen province and city and returns the district column to its
                    // first entry.
                    picker3.setSelectOptions(lastProvince, lastCity, 0);
                }
            }
        }
    }
    

/**
 * Returns the view for an id and remembers each found view in viewCache; an id with no view
 * returns null and is looked up again next call.
 */
@Nullable
public View findViewCached(int id) {
    View view = viewCache.get(id);
    if (view == null) {
        view = null;
        View findView = findViewById(id);
        if (findView != null)
            viewCache.put(id, findView);
        view = findView;
    }
    return view;
}

// 视图缓存表
@NotNull
// 缓存已经绑定的view
public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
