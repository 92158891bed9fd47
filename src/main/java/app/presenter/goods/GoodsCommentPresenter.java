package app.presenter.goods;

import remote.api.ApiRepository;
import base.BasePresenter;
import com.lorrenia.tes.model.bean.CommentBean;
import com.lorrenia.tes.model.http.response.Data;
import app.common.ErrorObserver;
import io.reactivex.f_2;
import pref.PrefHelper;
import app.rx.RxResponseKt;
import view.GoodsCommentView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loads paged goods comments and submits new ones for GoodsCommentView.
 */
public final class GoodsCommentPresenter extends BasePresenter<GoodsCommentView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public GoodsCommentPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * pageNo and pageSize are sent unchanged. Because of handleResultList, the view receives the
     * Data wrapper rather than a bare list.
     */
    public void goodsCommentList(@Nullable String id, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("goodsId", id);
        f_2 observable = BasePresenter.applyLoading(this,
                RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getGoodsComments(map), 0L, 1, null)),
                null, null, false, 7, null);
        GoodsCommentView view = getView();
        qa.b_2 disposable = observable.L(new ErrorObserver<Data<CommentBean>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<CommentBean> t) {
                GoodsCommentView currentView = GoodsCommentPresenter.this.getView();
                if (currentView != null) {
                    currentView.showComments(t);
                }
            }
        });
        addSubscription((i8.b_2) disposable);
    }

    /**
     * The caller builds the whole request map; nothing is added before it goes to
     * saveGoodsComment.
     */
    public void goodsCommentSave(@NotNull Map<String, Object> map) {
        f_2 observable = BasePresenter.applyLoading(this,
                RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.saveGoodsComment(map), 0L, 1, null)),
                null, null, false, 7, null);
        GoodsCommentView view = getView();
        qa.b_2 disposable = observable.L(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object data) {
                GoodsCommentView currentView = GoodsCommentPresenter.this.getView();
                if (currentView != null) {
                    // Reached only from onNext, so a failed save never calls onCommentSubmitted;
                    // the error goes to ErrorObserver.
                    currentView.onCommentSubmitted();
                }
            }
        });
        addSubscription((i8.b_2) disposable);
    }
}
