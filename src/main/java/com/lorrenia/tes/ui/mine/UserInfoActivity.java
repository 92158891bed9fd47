/*
 * Shows a user's profile rows and lets the avatar, nickname, name, gender and city be edited, each
 * edit updating its row and sending a one-key map to the presenter's updateUserInfo. initUi binds
 * the row click handlers, builds the city picker and asks the presenter for the user info and the
 * top-level address list. The presenter answers through the AccountView callbacks further down.
 * The three address lists and the two wheel indices are shared state: onAddressList fills the
 * lists level by level, the picker's change listener asks for the next level, and showCityPicker
 * hands the current lists to the picker.
 */
package com.lorrenia.tes.ui.mine;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.SelectItem;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.ui.view.InputDialog;
import com.lorrenia.tes.ui.view.ItemLayout;
import com.lorrenia.tes.ui.view.SelectDialog;
import com.lorrenia.tes.ui.view.SelectPicDialog;
import com.lorrenia.tes.ui.view.TipDialog;

import base.BaseMvpActivity;

import app.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.view.contract.AccountView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import app.rx.UiExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bigkoo.pickerview.view.OptionsPickerView;

public final class UserInfoActivity
extends BaseMvpActivity<AccountView, UserPresenter>
implements AccountView {
    /**
     * Opens a picture chooser limited to one image and passes the chosen local path to the
     * presenter's uploadImage. Once the upload finishes, onImageUploaded shows the image and saves
     * its URL.
     */
    private final void showAvatarPicker() {
        SelectPicDialog.SelectPicDialogBuilder selectPicDialogBuilder = new SelectPicDialog.SelectPicDialogBuilder().setMaxCount(1).setCallback(new Function1<List<String>, Unit>(){

            public final void onPicsSelected(@NotNull List<String> list) {
                // getOrNull yields null for an empty list, so closing the chooser with nothing
                // picked starts no upload.
                String pic = CollectionsKt.getOrNull(list, 0);
                if (pic != null) {
                    UserInfoActivity.this.getPresenter().uploadImage(pic);
                }
            }

            // Adapts the listener to Kotlin's Function1, which must return Unit.INSTANCE.
            @Override
            public Unit invoke(List<String> list) {
                this.onPicsSelected(list);
                return Unit.INSTANCE;
            }
        });
        FragmentManager fm = this.getSupportFragmentManager();
        selectPicDialogBuilder.show(fm);
    }

    /**
     * Called once from initUi. Every handler fetches its row through findCachedView, so the ids
     * must exist in activity_userinfo.
     */
    private final void bindClickListeners() {
        this.findCachedView(R.id.mIvAvatar).setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                // Without all of the permissions granted, explain and ask for them first. From
                // Android 13 on the storage permissions are never granted, so only the camera
                // counts there.
                if (androidx.core.content.ContextCompat.checkSelfPermission(UserInfoActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(UserInfoActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(UserInfoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                    UserInfoActivity.this.showAvatarPicker();
                    return;
                }
                // Cancel has a null action, so it only closes the dialog. Agree hands a new
                // RxPermissions for this activity to the presenter. showCamera opens the same
                // chooser as the granted path above.
                TipDialog.TipDialogBuilder tipDialogBuilder = new TipDialog.TipDialogBuilder().setTitle(UserInfoActivity.this.getResources().getString(R.string.permission_must_title)).setContent(UserInfoActivity.this.getResources().getString(R.string.permission_must_summary)).setCancel("\u62d2\u7edd", null).setOk("\u540c\u610f", new Function0<Unit>(){

                    public final void onAgree() {
                        UserInfoActivity.this.getPresenter().requestPermissions(new RxPermissions(UserInfoActivity.this));
                    }

                    @Override
                    public Unit invoke() {
                        this.onAgree();
                        return Unit.INSTANCE;
                    }
                });
                FragmentManager fragmentManager = UserInfoActivity.this.getSupportFragmentManager();
                tipDialogBuilder.show(fragmentManager);
            }
        });
        this.findCachedView(R.id.mItemNickname).setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                // The dialog is prefilled with the row's current text, so confirming without edits
                // sends the same nickname again.
                InputDialog.Builder builder = new InputDialog.Builder().setTitle("\u8bf7\u8f93\u5165\u60a8\u7684\u6635\u79f0").setHint("\u8bf7\u8f93\u5165\u6635\u79f0").setContent(((ItemLayout)UserInfoActivity.this.findCachedView(R.id.mItemNickname)).getContentStr()).setConfirmListener(new Function1<String, Unit>(){

                    // Null input becomes an empty string. The row shows the new text before the
                    // request is sent, and nothing here changes it back afterwards.
                    public final void onNicknameInput(@Nullable String input) {
                        String content = input;
                        if (content == null) {
                            content = "";
                        }
                        ((ItemLayout)UserInfoActivity.this.findCachedView(R.id.mItemNickname)).setTextContent(content);
                        Map<String, Object> params = new HashMap<String, Object>();
                        // Recomputes the same null-to-empty value for the request map, so the row
                        // and the request always carry the same text.
                        content = input;
                        if (input == null) {
                            content = "";
                        }
                        params.put("nickName", content);
                        UserInfoActivity.this.getPresenter().updateUserInfo(params);
                    }

                    @Override
                    public Unit invoke(String input) {
                        this.onNicknameInput(input);
                        return Unit.INSTANCE;
                    }
                });
                FragmentManager fragmentManager = UserInfoActivity.this.getSupportFragmentManager();
                builder.show(fragmentManager);
            }
        });
        this.findCachedView(R.id.mItemName).setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                // Works the same way as the nickname row, except that it fills the name row and
                // sends the "userName" key.
                InputDialog.Builder builder = new InputDialog.Builder().setTitle("\u8bf7\u8f93\u5165\u60a8\u7684\u59d3\u540d").setHint("\u8bf7\u8f93\u5165\u59d3\u540d").setContent(((ItemLayout)UserInfoActivity.this.findCachedView(R.id.mItemName)).getContentStr()).setConfirmListener(new Function1<String, Unit>(){

                    public final void onNameInput(@Nullable String input) {
                        String content = input;
                        if (input == null) {
                            content = "";
                        }
                        ((ItemLayout)UserInfoActivity.this.findCachedView(R.id.mItemName)).setTextContent(content);
                        Map<String, Object> params = new HashMap<String, Object>();
                        content = input;
                        if (input == null) {
                            content = "";
                        }
                        params.put("userName", content);
                        UserInfoActivity.this.getPresenter().updateUserInfo(params);
                    }

                    @Override
                    public Unit invoke(String input) {
                        this.onNameInput(input);
                        return Unit.INSTANCE;
                    }
                });
                FragmentManager fragmentManager = UserInfoActivity.this.getSupportFragmentManager();
                builder.show(fragmentManager);
            }
        });
        this.findCachedView(R.id.mItemGender).setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                // gender is -1 until showUserInfo or a pick sets it, and -1 matches neither item's
                // number (0 or 1).
                SelectDialog.SelectDialogBuilder selectDialogBuilder = new SelectDialog.SelectDialogBuilder().setTitle("\u8bf7\u9009\u62e9\u6027\u522b").setItems(UserInfoActivity.this.genders).setSelectedNo(UserInfoActivity.this.gender).setSelectListener(new Function1<SelectItem, Unit>(){

                    public final void onGenderSelected(@NotNull SelectItem selectItem) {
                        String name = selectItem.getName();
                        String text = name == null ? "" : name;
                        // Stored so the next time the dialog opens, this item is preselected.
                        UserInfoActivity.this.gender = selectItem.getNo();
                        ((ItemLayout)UserInfoActivity.this.findCachedView(R.id.mItemGender)).setTextContent(text);
                        Map<String, Object> params = new HashMap<String, Object>();
                        // The request carries the item's number, 0 or 1, not its display name.
                        params.put("gender", UserInfoActivity.this.gender);
                        UserInfoActivity.this.getPresenter().updateUserInfo(params);
                    }

                    @Override
                    public Unit invoke(SelectItem selectItem) {
                        this.onGenderSelected(selectItem);
                        return Unit.INSTANCE;
                    }
                });
                FragmentManager fragmentManager = UserInfoActivity.this.getSupportFragmentManager();
                selectDialogBuilder.show(fragmentManager);
            }
        });
        this.findCachedView(R.id.mItemCity).setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                UserInfoActivity.this.showCityPicker();
            }
        });
    }

    private final void initCityPicker() {
        // The callback gets one index per wheel. Each level is read only if its list is non-empty,
        // otherwise it is "". For example, with no districts the row reads province + " " + city +
        // " ", which ends in a space.
        this.cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (provinceIndex, cityIndex, districtIndex, view) -> {
            String province = this.provinces.size() > 0 ? this.provinces.get(provinceIndex).getPickerViewText() : "";
            String city = this.cities.size() > 0 ? this.cities.get(cityIndex).getPickerViewText() : "";
            String district = this.districts.size() > 0 ? this.districts.get(districtIndex).getPickerViewText() : "";
            ((ItemLayout)this.findCachedView(R.id.mItemCity)).setTextContent(province + " " + city + " " + district);
            // The saved areaCode is the selected district's code, or the city's code when the
            // city has no districts. It is never the province's.
            this.areaCode = this.districts.size() > 0 ? this.districts.get(districtIndex).getCode() : this.cities.get(cityIndex).getCode();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("areaCode", this.areaCode);
            this.getPresenter().updateUserInfo(params);
        }).setTitleText("\u8bf7\u9009\u62e9\u57ce\u5e02").setTitleSize(16).setDividerColor(Color.BLACK).setSubmitText("\u786e\u8ba4").setSubmitColor(Color.parseColor("#405AE3")).setCancelText("\u53d6\u6d88").setCancelColor(Color.parseColor("#999999")).setSubCalSize(16).isCenterLabel(true).setTextColorCenter(Color.BLACK).setTextColorOut(Color.parseColor("#999999")).setContentTextSize(16).setLineSpacingMultiplier(3.0f).isAlphaGradient(true).setItemVisibleCount(7).setOptionsSelectChangeListener((option1, option2, option3) -> {
            // Load the next level whenever the province or the city changes
            if (this.provinceIndex != option1) {
                // A null code is sent as "". The reply comes back to onAddressList with type 0,
                // where a two-character code takes the city branch.
                String code = this.provinces.get(option1).getCode();
                this.getPresenter().searchAddress(0, code == null ? "" : code);
            } else if (this.cityIndex != option2) {
                String code = this.cities.get(option2).getCode();
                this.getPresenter().searchAddress(0, code == null ? "" : code);
            }
            // Stored after the comparison, so the next change is compared against these positions.
            // onAddressList also uses them to restore the selection.
            this.provinceIndex = option1;
            this.cityIndex = option2;
        }).build();
    }

    private final void showCityPicker() {
        // The latest three lists are passed in before show() is called. Both calls are skipped while
        // cityPicker is null.
        OptionsPickerView<AddressBean> picker = this.cityPicker;
        if (picker != null) {
            picker.setNPicker(this.provinces, this.cities, this.districts);
        }
        // This is the same object as cityPicker, seen through its BasePickerView type.
        com.bigkoo.pickerview.view.BasePickerView basePicker = this.cityPicker;
        if (basePicker != null) {
            basePicker.show();
        }
    }

    /**
     * Maps view ids to views, filled on demand by findCachedView. A LinkedHashMap keeps the views
     * in the order they were first looked up.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    @Nullable
    private OptionsPickerView<AddressBean> cityPicker;
    /**
     * Last province and city wheel positions. Both start at 0, the first entry of each level as
     * loaded by onAddressList.
     */
    private int provinceIndex;
    private int cityIndex;
    @Nullable
    private String areaCode;
    /**
     * Two fixed items numbered 0 and 1, built in the constructor. The gender dialog and
     * showUserInfo both look items up by number here.
     */
    @NotNull
    private final List<SelectItem> genders;
    private int gender = -1;
    @NotNull
    private final List<AddressBean> provinces = new ArrayList<AddressBean>();
    @NotNull
    private final List<AddressBean> cities = new ArrayList<AddressBean>();
    @NotNull
    private final List<AddressBean> districts = new ArrayList<AddressBean>();

    public UserInfoActivity() {
        this.genders = CollectionsKt.listOf(new SelectItem[]{new SelectItem("\u5973", 0, false), new SelectItem("\u7537", 1, false)});
    }

    /**
     * Static helpers that give outside code read and write access to the private gender field and
     * to the presenter.
     */
    public static final int access$getGender$p(UserInfoActivity userInfoActivity) {
        return userInfoActivity.gender;
    }

    public static final UserPresenter access$getPresenter(UserInfoActivity userInfoActivity) {
        return userInfoActivity.getPresenter();
    }

    public static final void access$setGender$p(UserInfoActivity userInfoActivity, int gender) {
        userInfoActivity.gender = gender;
    }

    // Looks views up by id once and keeps them for later calls
    @Nullable
    public View findCachedView(int id) {
        // The cast at each call site assumes the id belongs to an ItemLayout or an ImageView. Ids
        // that resolve to null are not cached, so they are looked up again on every call.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    /**
     * The picker is built before the address requests go out. A reply that arrives while
     * cityPicker is still null is stored only in the lists.
     */
    @Override
    protected void initUi() {
        this.bindClickListeners();
        this.initCityPicker();
        this.getPresenter().getUserInfo();
        // Type 1 with an empty code asks for the top level, which onAddressList stores as
        // provinces.
        this.getPresenter().searchAddress(1, "");
    }

    @Override
    protected void initView() {
        // Runs dependency injection through the activity's component, filling this activity's
        // injected members.
        buildComponent().injectUserInfoActivity(this);
    }

    @Override
    public void onAddressList(int type, @NotNull String areaCode, @Nullable List<AddressBean> addressList) {
        // A null list leaves all three levels unchanged and sends no further request.
        if (addressList != null) {
            if (type == 1) {
                this.provinces.clear();
                this.provinces.addAll(addressList);
                // Requests the first province's children so the city wheel is filled before any
                // user action.
                if (!addressList.isEmpty()) {
                    String code = addressList.get(0).getCode();
                    this.getPresenter().searchAddress(0, code == null ? "" : code);
                }
            } else if (areaCode.length() == 2 && !addressList.isEmpty()) {
                this.cities.clear();
                this.cities.addAll(addressList);
                OptionsPickerView<AddressBean> picker = this.cityPicker;
                if (picker != null) {
                    picker.setNPicker(this.provinces, this.cities, this.districts);
                }
                if ((picker = this.cityPicker) != null) {
                    // The city and district wheels go back to their first entries, while the
                    // province wheel keeps the position the user chose.
                    picker.setSelectOptions(this.provinceIndex, 0, 0);
                }
                // Kept in step with the wheel reset above. Without it, the change listener would
                // compare against a stale city position.
                this.cityIndex = 0;
                // Requests the first city's districts. When its reply comes back, the else branch
                // below fills the third wheel.
                String code = addressList.get(0).getCode();
                this.getPresenter().searchAddress(0, code == null ? "" : code);
            } else {
                // Also reached when a city has no districts. The list is then emptied, and a later
                // confirm saves the city's code as areaCode.
                this.districts.clear();
                this.districts.addAll(addressList);
                OptionsPickerView<AddressBean> picker = this.cityPicker;
                if (picker != null) {
                    picker.setNPicker(this.provinces, this.cities, this.districts);
                }
                if ((picker = this.cityPicker) == null) return;
                // Keeps the chosen province and city and resets only the district wheel.
                picker.setSelectOptions(this.provinceIndex, this.cityIndex, 0);
            }
        }
    }

    @Override
    public void showCamera() {
        this.showAvatarPicker();
    }

    @Override
    public void onImageUploaded(@Nullable String url, @NotNull String path) {
        // url is the uploaded image's URL (path is the local file it came from). The URL is shown as
        // the avatar first and then saved as headImg, so the image changes on screen before the
        // update request is made.
        ImageView imageView = (ImageView)this.findCachedView(R.id.mIvAvatar);
        // Shows the uploaded URL on the avatar with this activity's context. The final true is
        // passed through to loadImageMaybeCircle.
        UiExtensions.loadImageMaybeCircle(imageView, this, url, true);
        Map<String, Object> params = new HashMap<String, Object>();
        // Sent under the key "headImg". A null url is put into the map as null.
        params.put("headImg", url);
        this.getPresenter().updateUserInfo(params);
    }

    @Override
    public void onPermissionDenied(boolean neverAskAgain) {
        UiExtensions.showToast(this, "\u4fee\u6539\u5934\u50cf\u8bf7\u540c\u610f\u76f8\u673a\u3001\u76f8\u518c\u548c\u5b58\u50a8\u6743\u9650");
    }

    @Override
    public void showMessage4(@Nullable String text) {
        ((ItemLayout)this.findCachedView(R.id.mItemCity)).setTextContent(text == null ? "" : text);
    }

    @Override
    public void showUserInfo(@Nullable UserBean userBean) {
        if (userBean != null) {
            ImageView imageView = (ImageView)this.findCachedView(R.id.mIvAvatar);
            UiExtensions.loadCircleImage(imageView, this, userBean.getHeadImg());
            ItemLayout itemLayout = (ItemLayout)this.findCachedView(R.id.mItemNickname);
            String nickName = userBean.getNickName();
            if (nickName == null) {
                nickName = "";
            }
            itemLayout.setTextContent(nickName);
            ((ItemLayout)this.findCachedView(R.id.mItemVipNo)).setTextContent(String.valueOf(userBean.getId()));
            ((ItemLayout)this.findCachedView(R.id.mItemPhone)).setTextContent(String.valueOf(userBean.getMobile()));
            ((ItemLayout)this.findCachedView(R.id.mItemName)).setTextContent(String.valueOf(userBean.getUserName()));
            // The sales row is VISIBLE only when the saler name is non-empty. Otherwise it is
            // GONE and takes no space.
            if (!TextUtils.isEmpty(userBean.getSalerName())) {
                ((ItemLayout)this.findCachedView(R.id.mItemSales)).setTextContent(String.valueOf(userBean.getSalerName()));
                this.findCachedView(R.id.mItemSales).setVisibility(View.VISIBLE);
            } else {
                this.findCachedView(R.id.mItemSales).setVisibility(View.GONE);
            }
            UserPresenter presenter = this.getPresenter();
            String areaCode = userBean.getAreaCode();
            if (areaCode == null) {
                areaCode = "";
            }
            // A null areaCode is sent as "". The city row is not filled here, only through this
            // request.
            presenter.searchAddressByCode(areaCode);
            // Finds the item whose number equals the bean's gender with a linear scan over the two
            // items, stopping at the first match.
            if (userBean.getGender() != null) {
                SelectItem selected = null;
                Iterator<SelectItem> iterator = this.genders.iterator();
                while (iterator.hasNext()) {
                    SelectItem item = iterator.next();
                    int no = item.getNo();
                    Integer gender = userBean.getGender();
                    if (gender != null && no == gender) {
                        selected = item;
                        break;
                    }
                }
                // An unmatched number leaves the gender row and the gender field as they were, so
                // the dialog still preselects the previous value.
                if (selected == null) return;
                this.gender = selected.getNo();
                ((ItemLayout)this.findCachedView(R.id.mItemGender)).setTextContent(String.valueOf(selected.getName()));
                return;
            }
        }
    }
}
