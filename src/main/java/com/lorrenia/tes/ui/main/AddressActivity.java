/*
 * Lets the user pick a city from an alphabetical list, a search box, a hot-cities header, or a
 * header showing the city found from the device location, and stores that choice. initUi asks the
 * presenter for the city list and the hot cities, sets up both lists and starts location updates.
 * The presenter answers through showCityList, showHotCities and showSearchResult. Every pick ends
 * in selectAddress, which saves the address through the presenter, posts USER_SELECT_ADDRESS and
 * finishes the activity. Each of the two headers is added to the city adapter at most once.
 */
package com.lorrenia.tes.ui.main;

import adapter.AddressCityAdapter;
import app.adapter.AddressSearchAdapter;

import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.EventEnum;
import com.lorrenia.tes.ui.view.AddressHotView;
import com.lorrenia.tes.ui.view.AddressLocalView;
import com.lorrenia.tes.ui.view.ClearEditText;
import com.lorrenia.tes.ui.view.SideBar;

import contract.AddressView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.CityPickerPresenter;

import app.common2.AppActions;
import app.common2.LocationUtils;

/**
 * 描述：选择地址
 */

public final class AddressActivity extends BaseMvpActivity<AddressView, CityPickerPresenter> implements AddressView {
    /**
     * Created in initCityList. Until then, showCityList and showHotCities find it null and drop
     * their data.
     */
    private @Nullable AddressCityAdapter cityAdapter;
    private @Nullable AddressSearchAdapter searchAdapter;
    /**
     * Non-null once the hot-cities header has been added, and serves as the guard against adding
     * it twice.
     */
    private @Nullable AddressHotView hotView;
    /**
     * Likewise set once the located-city header exists, so later location fixes are ignored.
     */
    private @Nullable AddressLocalView localView;
    /**
     * Starts empty and is only the adapter's first list; showCityList later replaces the adapter's
     * data with the presenter's result.
     */
    private @NotNull List<AddressBean> cityList;
    private @Nullable LinearLayoutManager linearLayoutManager;
    /** The location updates requestLocation started; they end in onDestroy. */
    private @Nullable LocationListener locationListener;

    /**
     * These static accessors let the anonymous listener classes below reach private members
     * through the activity instance.
     */
    public static final AddressCityAdapter getCityAdapter(AddressActivity activity) {
        return activity.cityAdapter;
    }

    public static final LinearLayoutManager getLayoutManager(AddressActivity activity) {
        return activity.linearLayoutManager;
    }

    public static final AddressSearchAdapter getSearchAdapter(AddressActivity activity) {
        return activity.searchAdapter;
    }

    public static final void performSelectAddress(AddressActivity activity, AddressBean address) {
        activity.selectAddress(address);
    }

    public static final void performFilterAddress(AddressActivity activity, String keyword) {
        activity.filterAddress(keyword);
    }

    /**
     * getItemOrNull returns null for a position outside the data, so a click on such a position
     * does nothing.
     */
    private final void onCityItemClick(final @NotNull com.chad.library.adapter.base.BaseQuickAdapter adapter, final @NotNull View view, final int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        final AddressBean address = (AddressBean)adapter.getItemOrNull(position);
        if ((address != null)) {
            this.selectAddress(address);
        }
    }

    private final void onSearchItemClick(final @NotNull com.chad.library.adapter.base.BaseQuickAdapter adapter, final @NotNull View view, final int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        final AddressBean address = (AddressBean)adapter.getItemOrNull(position);
        if ((address != null)) {
            this.selectAddress(address);
        }
    }

    /**
     * Never asks for permission itself; updates start only when fine or coarse location is already
     * granted.
     */
    private final void requestLocation() {
        // Without either location permission there is nothing to look up
        if ((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Each fix is turned into a city name and wrapped in a new AddressBean that carries only
        // that name. showLocalCity then keeps just the first one.
        locationListener = LocationUtils.INSTANCE.startLocationUpdates(this, new Function2<Double, Double, Unit>() {
            @Override
            public Unit invoke(final Double latitude, final Double longitude) {
                final String city = LocationUtils.INSTANCE.getCityName(AddressActivity.this, latitude, longitude);
                final AddressBean address = new AddressBean();
                address.setName(city);
                AddressActivity.this.showLocalCity(address);
                return Unit.INSTANCE;
            }
        });
    }

    private final void initCityList() {
        ((SideBar)this.findViewCached(R.id.sideBar)).setTextView((TextView)this.findViewCached(R.id.tvDialog));
        ((SideBar)this.findViewCached(R.id.sideBar)).setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(@Nullable String letter) {
                // A null letter is ignored; otherwise only its first character is used to find the
                // first city under it.
                if (letter == null) {
                    return;
                }
                final AddressCityAdapter adapter = AddressActivity.getCityAdapter(AddressActivity.this);
                // A result of -1 means no city starts with that letter, and the list stays where
                // it is. Any other result scrolls that item to the top with zero offset.
                int position = adapter != null ? adapter.getPositionForLetter(letter.charAt(0)) : -1;
                if (position != -1) {
                    final LinearLayoutManager manager = AddressActivity.getLayoutManager(AddressActivity.this);
                    if (manager != null) {
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        // Kept in a field so the side bar and both header methods scroll the same list.
        this.linearLayoutManager = new LinearLayoutManager(this);
        this.linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView)this.findViewCached(R.id.listCity)).setLayoutManager(this.linearLayoutManager);
        cityAdapter = new AddressCityAdapter();
        cityAdapter.setNewInstance(cityList);
        ((RecyclerView)this.findViewCached(R.id.listCity)).setAdapter(cityAdapter);
        final AddressCityAdapter currentAdapter = cityAdapter;
        if ((currentAdapter != null)) {
            currentAdapter.setOnItemClickListener(
                    (adapter, view, pos) -> {
                        this.onCityItemClick(adapter, view, pos);
                    }
            );
        }
    }

    /**
     * Search results lead to the same selectAddress as the city list, and typing in the input
     * drives the presenter's search.
     */
    private final void initSearch() {
        searchAdapter = new AddressSearchAdapter();
        ((RecyclerView)this.findViewCached(R.id.listSearch)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)this.findViewCached(R.id.listSearch)).setAdapter(searchAdapter);
        final AddressSearchAdapter currentAdapter = searchAdapter;
        if ((currentAdapter != null)) {
            currentAdapter.setOnItemClickListener(
                    (adapter, view, pos) -> {
                        this.onSearchItemClick(adapter, view, pos);
                    }
            );
        }
        ((ClearEditText)this.findViewCached(R.id.mEtInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@NotNull Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // On each change the full current text goes both to the search adapter as its
                // keyword and to filterAddress, which decides whether to search.
                final AddressSearchAdapter adapter = AddressActivity.getSearchAdapter(AddressActivity.this);
                if ((adapter != null)) {
                    adapter.setKeyword(s.toString());
                }
                AddressActivity.performFilterAddress(AddressActivity.this, s.toString());
            }
        });
    }

    /**
     * The common end of every pick, whether from a list item, a search result, a hot city or the
     * located city.
     */
    private final void selectAddress(final @NotNull AddressBean address) {
        this.getPresenter().saveAddress(address);
        AppActions.instance.postEvent(EventEnum.USER_SELECT_ADDRESS);
        this.finish();
    }

    /**
     * An empty keyword hides both the results list and the no-data layout instead of searching.
     * Any other keyword goes to the presenter, which replies through showSearchResult.
     */
    private final void filterAddress(final @NotNull String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            this.findViewCached(R.id.layoutListSearch).setVisibility(View.GONE);
            this.findViewCached(R.id.layoutNoDate).setVisibility(View.GONE);
        } else {
            this.getPresenter().searchAddress(keyword);
        }
    }

    @Override
    public void showSearchResult(final @Nullable List<AddressBean> list) {
        // A null result and an empty result are handled alike: the results list is hidden and the
        // no-data layout is shown.
        if (list != null && !list.isEmpty()) {
            this.findViewCached(R.id.layoutListSearch).setVisibility(View.VISIBLE);
            this.findViewCached(R.id.layoutNoDate).setVisibility(View.GONE);
            final AddressSearchAdapter adapter = searchAdapter;
            if ((adapter != null)) {
                // toMutableList gives the adapter a new mutable list, separate from the list the
                // presenter passed in.
                adapter.setNewInstance(kotlin.collections.CollectionsKt.toMutableList(list));
            }
        }
        else {
            this.findViewCached(R.id.layoutListSearch).setVisibility(View.GONE);
            this.findViewCached(R.id.layoutNoDate).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCityList(final @Nullable List<AddressBean> list) {
        final AddressCityAdapter adapter = cityAdapter;
        if ((adapter != null)) {
            // A null list is passed to the adapter as null.
            adapter.setNewInstance((list == null) ? null : kotlin.collections.CollectionsKt.toMutableList(list));
        }
    }

    @Override
    public void showHotCities(final @Nullable List<AddressBean> list) {
        if (list == null) {
            return;
        }
        // Returns early when there is nothing to show, when the city adapter does not exist yet,
        // or when the header was already added, so repeated calls cannot stack headers.
        if (list.isEmpty() || (this.cityAdapter == null) || (this.hotView != null)) {
            return;
        }
        hotView = new AddressHotView(this);
        final AddressHotView titled = hotView;
        if ((titled != null)) {
            titled.setTitle("国内热门城市");
        }
        final AddressHotView clickable = hotView;
        if ((clickable != null)) {
            clickable.setCityClickListener(new Function1<AddressBean, Unit>() {
                @Override
                public Unit invoke(@Nullable AddressBean selected) {
                    if ((selected != null)) {
                        AddressActivity.performSelectAddress(AddressActivity.this, selected);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        final AddressCityAdapter adapter = cityAdapter;
        if ((adapter != null)) {
            final AddressHotView header = hotView;
            Intrinsics.checkNotNull(header);
            // Index 1 places this header after the located-city header, which showLocalCity
            // inserts at index 0.
            adapter.addHeaderView(header, 1, LinearLayout.VERTICAL);
        }
        final AddressHotView filled = hotView;
        if ((filled != null)) {
            filled.setCities(list);
        }
        // Scrolling to position 0 brings the new header into view.
        if ((this.linearLayoutManager != null)) {
            this.linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Only the first non-null address creates the header; later calls, such as further location
     * fixes, return early.
     */
    public void showLocalCity(final @Nullable AddressBean address) {
        if (address == null) {
            return;
        }
        if (localView != null) {
            return;
        }
        localView = new AddressLocalView(this);
        final AddressLocalView filled = localView;
        if ((filled != null)) {
            filled.setAddress(address);
        }
        final AddressLocalView clickable = localView;
        if ((clickable != null)) {
            clickable.setCityClickListener(new Function1<AddressBean, Unit>() {
                @Override
                public Unit invoke(@Nullable AddressBean selected) {
                    if ((selected != null)) {
                        AddressActivity.performSelectAddress(AddressActivity.this, selected);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        final AddressCityAdapter adapter = cityAdapter;
        if ((adapter != null)) {
            final AddressLocalView header = localView;
            Intrinsics.checkNotNull(header);
            // Index 0 puts the located city above every other header, including the hot cities.
            adapter.addHeaderView(header, 0, LinearLayout.VERTICAL);
        }
        if ((this.linearLayoutManager != null)) {
            this.linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Activity-wide view cache that is never cleared; its entries last as long as the activity's
     * content view.
     */
    public @NotNull Map<Integer, View> views;

    public AddressActivity() {
        this.cityList = new ArrayList();
        this.views = new LinkedHashMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        // Injects this activity's dependencies through the component returned by buildComponent.
        buildComponent().injectAddressActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Ends the updates started in requestLocation. The listener is still null when neither
        // permission was granted and no updates were started.
        LocationUtils.INSTANCE.stopLocationUpdates(this, locationListener);
        super.onDestroy();
    }

    @Override
    protected void initUi() {
        // These requests are made before initCityList creates the adapter, and showCityList and
        // showHotCities do nothing while cityAdapter is null.
        this.getPresenter().getAddress(2, "", "");
        this.getPresenter().loadHotCity();
        this.initCityList();
        this.initSearch();
        this.requestLocation();
    }

    /**
     * Returns null for an id missing from the content view and caches only views it finds.
     */
    public @Nullable
    View findViewCached(int id) {
        Map<Integer, View> cache = this.views;
        Object cached = cache.get(Integer.valueOf(id));
        if (cached == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }
            cached = found;
            cache.put(Integer.valueOf(id), found);
        }
        return (View)cached;
    }
}
