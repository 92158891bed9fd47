/*
 * Feeds a goods browsing screen through FabricTypeView: fabric type tabs, banners, a paged goods
 * list and a two-level tree of goods classes. Each query builds an ApiRepository flow, unwraps it
 * with handleResult or handleResultList, subscribes an ErrorObserver and records the subscription
 * with addSubscription. None of these queries uses applyLoading. Attaching a view also subscribes
 * to EventMessage events on RxBus. The id 0 has a shared meaning: queryFabricTypes prepends a type
 * with id 0, and queryGoodsList treats 0 as no type filter.
 */
package app.presenter.goods;

import remote.api.ApiRepository;
import base.BasePresenter;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;
import app.common.ErrorObserver;
import app.common.RxBus;
import data.EventMessage;
import io.reactivex.Flowable;
import prefs.PrefHelper;
import app.rx.RxResponseKt;
import app.view.FabricTypeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoodsPresenter extends BasePresenter<FabricTypeView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public GoodsPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * Calls super first, so the view is attached before the event subscription is added.
     */
    @Override
    public void attachView(@NotNull FabricTypeView view) {
        super.attachView(view);
        registerEvents();
    }

    @Override
    public void detachView() {
        super.detachView();

    }

    /**
     * Prepends a synthetic first entry, so the list has one more item than the server returned.
     * For example, two server types give a three-item list that starts with id 0.
     */
    public void queryFabricTypes() {
        Flowable observable = RxResponseKt.handleResult(
                        RxResponseKt.delayAndDeliverWithDefault(httpHelper.getFabricTypes(), 0L, 1, null))
                .map(it -> {
                    // prepend an "all" entry with id 0
                    List list = kotlin.collections.CollectionsKt.toMutableList((List) it);
                    // toMutableList gives a new mutable list, so insertion at index 0 works
                    // whatever list type handleResult emits.
                    FabricType type = new FabricType();
                    type.setId(0L);
                    type.setName("全部");
                    list.add(0, type);
                    return list;
                });
        FabricTypeView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<List<FabricType>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<FabricType> types) {
                if (types != null) {
                    FabricTypeView currentView = GoodsPresenter.this.getView();
                    if (currentView != null) {
                        currentView.showFabricTypes(types);
                    }
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Requests banners for the given position, page 1, ten per page. Only the result list from the
     * Data wrapper is passed on, and a null wrapper becomes null.
     */
    public void queryBanners(int position) {
        Flowable observable = RxResponseKt.handleResultList(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getBanners(position, 1, 10), 0L, 1, null));
        FabricTypeView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Data<Banner>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<Banner> banners) {
                FabricTypeView currentView = GoodsPresenter.this.getView();
                if (currentView != null) {
                    currentView.showBanners(banners == null ? null : banners.getResult());
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Always sends paging values and adds a type filter only for a non-zero id. For example, 0
     * with page 1 and size 20 sends just pageNo and pageSize. An id of 7 also sends name as an
     * empty string and fabricTypeId as the string 7.
     */
    public void queryGoodsList(long fabricTypeId, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        if (fabricTypeId != 0L) {
            map.put("name", "");
            map.put("fabricTypeId", String.valueOf(fabricTypeId));
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        Flowable observable = RxResponseKt.handleResultList(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getGoodsList(map), 0L, 1, null));
        FabricTypeView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Data<ProductBean>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<ProductBean> products) {
                FabricTypeView currentView = GoodsPresenter.this.getView();
                if (currentView != null) {
                    currentView.onProductLoaded(products);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Loads the top level of goods classes into showTypeList. queryGoodsClasses loads the level
     * below a given parentId into showGoodsList.
     */
    public void queryGoodsParams() {
        Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getGoodsClassParents(), 0L, 1, null));
        FabricTypeView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<List<GoodsLevelBean>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<GoodsLevelBean> types) {
                // A null list is dropped here and in queryGoodsClasses.
                if (types != null) {
                    FabricTypeView currentView = GoodsPresenter.this.getView();
                    if (currentView != null) {
                        currentView.showTypeList(types);
                    }
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    public void queryGoodsClasses(@NotNull String parentId) {
        Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getGoodsClassSubLevels(parentId), 0L, 1, null));
        FabricTypeView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<List<GoodsLevelBean>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<GoodsLevelBean> types) {
                if (types != null) {
                    FabricTypeView currentView = GoodsPresenter.this.getView();
                    if (currentView != null) {
                        currentView.showGoodsList(types);
                    }
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Subscribes to every EventMessage on RxBus with an ErrorObserver that has no view; onNext
     * does nothing with the events. On error the method calls itself, so each failure adds one
     * more subscription to the presenter.
     */
    private void registerEvents() {
        org.reactivestreams.Subscriber disposable = RxResponseKt.delayAndDeliverWithDefault(
                        RxBus.instance.getInstance().toObservable(EventMessage.class), 0L, 1, null)
                .subscribeWith(new ErrorObserver<EventMessage>(null, null, false, 6, null) {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // subscribe again after the event stream failed
                        GoodsPresenter.this.registerEvents();
                    }

                    @Override
                    public void onNext(@Nullable EventMessage data) {

                    }
                });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }
}
