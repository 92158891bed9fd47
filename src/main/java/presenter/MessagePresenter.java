/*
 * Loads the user's messages page by page and marks all messages read through ApiRepository,
 * reporting to a MessageView. Both methods wrap the ApiRepository Flowable with RxResponseKt
 * helpers, subscribe an observer and keep the subscription with addSubscription. Only the list
 * load updates the view.
 */
package presenter;

import com.lorrenia.tes.model.bean.Message;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.RxResponseKt;

import prefs.PrefHelper;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import contract.MessageView;

import remote.api.ApiRepository;

import db.DatabaseHelper;

import app.common.ErrorObserver;

import org.reactivestreams.Subscriber;

public final class MessagePresenter extends BasePresenter<MessageView> {

    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public MessagePresenter(@NotNull final PrefHelper prefHelper,
                     @NotNull final DatabaseHelper dbHelper,
                     @NotNull final ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    public static final MessageView getView(MessagePresenter presenter) {
        return presenter.getView();
    }

    public void userMsgList(int pageNo, int pageSize) {

        // The paging values go to the server unchanged, as a parameter map under the keys pageNo
        // and pageSize.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        // handleResultList yields the whole Data wrapper, which reaches the view as it is,
        // including null.
        io.reactivex.Flowable observable = RxResponseKt.handleResultList(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getUserMessages(params), 0L, 1, null));

        Subscriber subscription = observable.subscribeWith(new ErrorObserver<Data<Message>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<Message> bean) {
                MessageView view = MessagePresenter.getView(MessagePresenter.this);
                if (view != null) {
                    view.showMessages(bean);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    public void signReadMessages() {
        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.markAllMessagesRead(), 0L, 1, null));

        // MessageSignObserver ignores the response, so the view gets no success callback. Errors
        // go through ErrorObserver.
        Subscriber subscription = observable.subscribeWith(new MessageSignObserver(getView(this)));
        addSubscription((Disposable) subscription);
    }

}
