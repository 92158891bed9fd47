/*
 * Loads a page of comments for one goods item and submits new comments, reporting both outcomes to
 * GoodsCommentView. Both calls build a flow through delayAndDeliverWithDefault and applyLoading,
 * subscribe an ErrorObserver and register the subscription with addSubscription. They differ in
 * how the response is unwrapped: handleResultList for the paged list, handleResult for the submit.
 */
package app.presenter.goods;

import remote.api.ApiRepository;
import base.BasePresenter;
import com.lorrenia.tes.model.bean.CommentBean;
import com.lorrenia.tes.model.http.response.Data;
import app.common.ErrorObserver;
import io.reactivex.Flowable;
import prefs.PrefHelper;
import app.rx.RxResponseKt;
import contract.GoodsCommentView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoodsCommentPresenter extends BasePresenter<GoodsCommentView> {
    /**
     * Both request flows in this presenter are built from this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public GoodsCommentPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * Uses handleResultList, so the view receives the paged Data wrapper and not a bare list.
     * pageNo and pageSize are sent without checks, and a null goodsId is sent as null.
     */
    public void queryGoodsComments(@Nullable String id, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("goodsId", id);
        Flowable observable = applyLoading(RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getGoodsComments(map), 0L, 1, null)), null, true, true);
        GoodsCommentView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Data<CommentBean>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<CommentBean> t) {
                GoodsCommentView currentView = GoodsCommentPresenter.this.getView();
                if (currentView != null) {
                    currentView.onCommentsLoaded(t);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * The caller's map is sent to saveGoodsComment as given. The reply payload is ignored; only
     * its arrival triggers onCommentSubmitted.
     */
    public void submitComment(@NotNull Map<String, Object> map) {
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.saveGoodsComment(map), 0L, 1, null)), null, true, true);
        GoodsCommentView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object data) {
                GoodsCommentView currentView = GoodsCommentPresenter.this.getView();
                if (currentView != null) {
                    currentView.onCommentSubmitted();
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }
}
