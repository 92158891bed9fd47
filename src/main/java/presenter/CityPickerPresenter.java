/*
 * Loads region lists for a city picker from ApiRepository, hands them to an AddressView, and
 * stores the chosen address in PrefHelper. Each loader follows the same steps. It builds a
 * Flowable from an ApiRepository call and wraps it with RxResponseKt.delayAndDeliverWithDefault
 * and handleResult. It then subscribes an ErrorObserver built with the current view and registers
 * the result with addSubscription. Only getAddress post-processes its list: it attaches a
 * space-separated pinyin string to each entry and sorts by the pinyin of the first character. Hot
 * cities are capped at twelve, and search results pass through untouched.
 */
package presenter;

import com.lorrenia.tes.model.bean.AddressBean;

import contract.AddressView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.reactivestreams.Subscriber;

import prefs.PrefHelper;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import remote.api.ApiRepository;

import pinyin.PinyinConverter;

public final class CityPickerPresenter extends BasePresenter<AddressView> {

    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public CityPickerPresenter(@NotNull final PrefHelper prefHelper, @NotNull final ApiRepository httpHelper) {
        this.prefHelper = prefHelper;
        this.httpHelper = httpHelper;
    }

    /**
     * Static accessor that the anonymous observers use to read the current view. Callers treat a
     * null result as no view attached and skip the update.
     */
    public static final AddressView getView(CityPickerPresenter presenter) {
        return presenter.getView();
    }

    public void getAddress(int deep, @NotNull String code, @NotNull String name) {
        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getRegions(deep, code, name), 0L, 1, null))
                .map(result -> {
                            // The cast assumes handleResult delivers a List<AddressBean>. The list
                            // is modified in place and then returned as the mapped value.
                            List<AddressBean> cities = (List<AddressBean>) result;
                            for (AddressBean city : cities) {
                                // A null name is converted as an empty string, which gives an
                                // empty pinyin.
                                city.setCityPinyin(toPinyin(city.getName() != null ? city.getName() : ""));
                            }
                            // sort by the pinyin of the first character of the name
                            Collections.sort(cities, (a, b) -> {
                                // Only the first character decides the order, and a null name
                                // compares as a space. Names that share a first character compare
                                // equal, and because Collections.sort is stable they keep the
                                // order the server returned.
                                char c1 = a.getName() != null ? a.getName().toCharArray()[0] : ' ';
                                String ca = PinyinConverter.toPinyin(c1);
                                char c2 = b.getName() != null ? b.getName().toCharArray()[0] : ' ';
                                String cb = PinyinConverter.toPinyin(c2);
                                return ca.compareTo(cb);
                            });
                            return cities;
                        }
                );
        Subscriber subscription = observable.subscribeWith(new ErrorObserver<List<AddressBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<AddressBean> cityBeans) {
                AddressView view = CityPickerPresenter.getView(CityPickerPresenter.this);
                if (view != null) {
                    view.showCityList(cityBeans);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    /**
     * Pinyin of every character of the name, separated by spaces.
     */
    @NotNull
    public final String toPinyin(@NotNull String cityName) {
        StringBuilder pinyinBuilder = new StringBuilder();
        char[] chars = cityName.toCharArray();
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            char c = chars[i];
            pinyinBuilder.append(PinyinConverter.toPinyin(c)).append(" ");
        }

        // Each character is followed by a space, so a two-character name gives "X Y " and trim
        // removes the trailing space. An empty name gives an empty string.
        String pinyin = pinyinBuilder.toString();
        pinyin = pinyin.trim();
        return pinyin;
    }

    public void loadHotCity() {
        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getHotCities(), 0L, 1, null));

        Subscriber subscription = observable.subscribeWith(new ErrorObserver<List<AddressBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<AddressBean> hotCityBeans) {
                AddressView view = CityPickerPresenter.getView(CityPickerPresenter.this);
                if (view != null) {
                    // Keeps at most the first twelve entries: 20 cities give indices 0 to 11, and
                    // 5 cities give all 5. A null list reaches the view as null. subList returns a
                    // view backed by the received list.
                    view.showHotCities(hotCityBeans != null ? hotCityBeans.subList(0, Math.min(12, hotCityBeans.size())) : null);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    public void searchAddress(@NotNull String key) {
        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getRegions(2, "", key), 0L, 1, null));
        Subscriber subscription = observable.subscribeWith(new ErrorObserver<List<AddressBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<AddressBean> searchCityBeans) {
                AddressView view = CityPickerPresenter.getView(CityPickerPresenter.this);
                if (view != null) {
                    view.showSearchResult(searchCityBeans);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    public void saveAddress(@Nullable AddressBean cityBean) {
        // Persists the selection through PrefHelper, including null. HomePresenter.getAddress
        // reads addresses back through PrefHelper.getAddress.
        prefHelper.saveAddress(cityBean);
    }
}
