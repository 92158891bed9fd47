/*
 * Drives a product search screen. History entries go through the database helper, and each change
 * is followed by reloading the full list into the view. Each search builds a request Flowable from
 * the API repository, wraps it with the shared Rx helpers, subscribes an ErrorObserver tied to the
 * current view and registers the subscriber with BasePresenter through addSubscription. Every
 * result callback reads getView() again and skips delivery when it returns null.
 */
package presenter;

import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.SearchHistory;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import com.lorrenia.tes.ui.view.ProductView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Flowable;

import app.constant.Constants;

import app.rx.RxResponseKt;

import db.DatabaseHelper;

import remote.api.ApiRepository;

import base.BasePresenter;

import app.common.ErrorObserver;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;

import prefs.PrefHelper;

/** search请求处理 */
public final class SearchPresenter extends BasePresenter<ProductView>  {

    private final DatabaseHelper dbHelper;
    private final ApiRepository httpHelper;

    @Inject
    public SearchPresenter(PrefHelper prefHelper,  DatabaseHelper dbHelper, ApiRepository httpHelper) {
        this.dbHelper = dbHelper;
        this.httpHelper = httpHelper;
    }

    /**
     * Inserting before refreshHistory ensures that the reloaded list already contains the new
     * name.
     */
    public  void saveHistory(@NotNull String name) {
        SearchHistory history = new SearchHistory();
        history.setName(name);
        dbHelper.insertHistory(history);
        refreshHistory();
    }

    public  void clearHistory() {
        dbHelper.deleteAllHistory();
        refreshHistory();
    }

    /**
     * Queries the database on the calling thread and pushes the whole list to the view. While no
     * view is attached, it neither queries nor delivers.
     */
    public  void refreshHistory() {
        ProductView view = getView();
        if (view != null) {
            view.onHistoryLoaded(dbHelper.queryHistory());
        }
    }

    public  void searchHot(@NotNull String type) {
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.searchProducts(type), 0L, 1, null));
        // onError is overridden to deliver null to onSearchResult, so the view learns of a failure
        // through the same callback as a success.
        Subscriber disposable= flowable.subscribeWith(new ErrorObserver<List<ProductBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<ProductBean> t) {
                ProductView view = SearchPresenter.this.getView();
                if (view != null) {
                    view.onSearchResult(t);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                ProductView view = SearchPresenter.this.getView();
                if (view != null) {
                    view.onSearchResult(null);
                }
            }
        });

        // subscribeWith returns the ErrorObserver itself, which is registered here so that
        // BasePresenter holds the request as a Disposable.
        addSubscription((Disposable) disposable);
    }


    public  void searchKey(@NotNull HashMap<String, Object> map) {
        // Before delivery, each product's id is overwritten with its sourceId, so a bean with
        // sourceId 17 reaches onProductsLoaded with id 17.
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.searchHistory(map), 0L, 1, null))
            .map( list ->  {
                // 用sourceId作为商品id
                for (ProductBean bean : (List<ProductBean>) list) {
                    bean.setId(bean.getSourceId());
                }
                return list;
            });
        Subscriber disposable= flowable.subscribeWith(new ErrorObserver<List<ProductBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<ProductBean> t) {
                ProductView view = SearchPresenter.this.getView();
                if (view != null) {
                    view.onProductsLoaded(t);
                }
            }
        });

        addSubscription((Disposable) disposable);
    }

    public  void searchType(final int type, @NotNull HashMap<String, Object> map) {
        Flowable<HttpResponseList<ProductBean>> source;


        // Only the first type uses getClothList. Every other value, including unknown ones, uses
        // getGoodsList.
        if (type == Constants.INSTANCE.getFirstType()) {
            source = httpHelper.getClothList(map);
        } else {
            Constants.INSTANCE.getSecondType();
            source = httpHelper.getGoodsList(map);
        }
        Flowable flowable = RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(source, 0L, 1, null));
        Subscriber disposable=flowable.subscribeWith(new ErrorObserver<Data<ProductBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<ProductBean> t) {
                // Each product in the page gets its sourceType set to the requested type, so for
                // type 2 every bean reports 2. A null page or a null result skips this step and is
                // still passed on to the view.
                if (t != null) {
                    Data<ProductBean> data = (Data)t;
                    Iterable iterable = data.getResult();
                    if (iterable != null) {
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            ProductBean productBean = (ProductBean)iterator.next();
                            productBean.setSourceType(type);
                        }
                    }
                }

                ProductView view = SearchPresenter.this.getView();
                if (view != null) {
                    view.onProductLoaded(t);
                }
            }
        });
        addSubscription((Disposable) disposable);
    }
}
