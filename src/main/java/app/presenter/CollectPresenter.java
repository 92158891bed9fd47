/*
 * Loads the user's collected products, page 1 with ten items, and shows them through ProductView's
 * showProduct. The request is wrapped by applyLoading and subscribed with an ErrorObserver. It is
 * then added to the presenter's subscriptions, so detachView cancels it.
 */
package app.presenter;

import base.BasePresenter;

import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;

import app.common.ErrorObserver;

import ui.view.contract.ProductView;

import db.DatabaseHelper;

import app.rx.RxResponseKt;

import remote.api.ApiRepository;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prefs.PrefHelper;

public final class CollectPresenter extends BasePresenter<ProductView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public CollectPresenter(@NotNull PrefHelper prefHelper,
                            @NotNull DatabaseHelper dbHelper,
                            @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * Always requests page 1 with a page size of 10; no paging argument is accepted.
     */
    public void loadCollects() {
        // A cancelable dialog with no message.
        io.reactivex.Flowable<Data<ProductBean>> source = applyLoading(RxResponseKt.handleResultList(
                        RxResponseKt.delayAndDeliverWithDefault(
                                httpHelper.getMyCollects(1, 10),
                                0L, 1, null
                        )
                ), null, true, true);

        org.reactivestreams.Subscriber disposable = source.subscribeWith(new ErrorObserver<Data<ProductBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<ProductBean> data) {
                // Read at delivery time; after detachView it is null and the result is dropped.
                ProductView current = viewOf(CollectPresenter.this);
                if (current != null) {
                    current.showProduct(data);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Returns null after detachView.
     */
    public static final ProductView viewOf(CollectPresenter presenter) {
        return presenter.getView();
    }
}
