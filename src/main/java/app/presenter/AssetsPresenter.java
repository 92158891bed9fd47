/*
 * Fetches one page of asset log entries from ApiRepository and passes the resulting Data to the
 * attached AssetsLogView. The entries are filtered by transaction type, time range and classify.
 * The request runs under the base class's loading dialog. Its subscription is kept, so detachView
 * cancels it. The view is looked up again when the result arrives, so a result that comes after
 * detach is dropped.
 */
package app.presenter;

import base.BasePresenter;

import com.lorrenia.tes.model.bean.AssetsLogBean;
import com.lorrenia.tes.model.http.response.Data;

import app.common.ErrorObserver;

import ui.view.contract.AssetsLogView;

import db.DatabaseHelper;

import app.rx.RxResponseKt;

import remote.api.ApiRepository;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prefs.PrefHelper;

public final class AssetsPresenter extends BasePresenter<AssetsLogView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public AssetsPresenter(@NotNull PrefHelper prefHelper,
                           @NotNull DatabaseHelper dbHelper,
                           @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    // 获取财产明细
    public void loadAssetsLog(int pageIndex, @Nullable Integer transType,
                              @Nullable Long startTime, @Nullable Long endTime,
                              int classify, int pageSize) {
        // A loading dialog with no message that can be cancelled, including by an
        // outside touch. The filter arguments are passed on unchanged, nulls included.
        io.reactivex.Flowable<Data<AssetsLogBean>> source = applyLoading(RxResponseKt.handleResultList(
                        RxResponseKt.delayAndDeliverWithDefault(
                                httpHelper.getAssetsLogs(pageIndex, transType, startTime, endTime, classify, pageSize),
                                0L, 1, null
                        )
                ), null, true, true);

        // onNext fetches the view afresh, so a page that arrives after detachView is discarded and
        // never reaches a destroyed screen.
        org.reactivestreams.Subscriber disposable = source.subscribeWith(new ErrorObserver<Data<AssetsLogBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<AssetsLogBean> data) {
                AssetsLogView current = viewOf(AssetsPresenter.this);
                if (current != null) {
                    current.showAssetsLog(data);
                }
            }
        });
        // Registering the subscription with the base class lets detachView cancel the request. The
        // cast needs the ErrorObserver subclass to be a Disposable, otherwise it throws
        // ClassCastException.
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Static accessor used by the anonymous observer; it returns null once detachView has run.
     */
    public static final AssetsLogView viewOf(AssetsPresenter presenter) {
        return presenter.getView();
    }
}
