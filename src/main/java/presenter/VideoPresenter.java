/*
 * Issues video requests for a VideoView. Each call builds a Flowable from the API repository,
 * wraps it with the shared Rx helpers, subscribes an observer tied to the current view and
 * registers it with BasePresenter. The like call discards its result, while the detail and list
 * calls deliver to the view only while one is attached.
 */
package presenter;

import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Flowable;

import app.rx.RxResponseKt;

import db.DatabaseHelper;

import remote.api.ApiRepository;

import base.BasePresenter;

import app.common.ErrorObserver;

import view.VideoView;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;

import prefs.PrefHelper;

public final class VideoPresenter extends BasePresenter<VideoView>  {

    private final ApiRepository httpHelper;

    @Inject
    public VideoPresenter(PrefHelper prefHelper, DatabaseHelper dbHelper, ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Uses VideoIgnoreObserver, so a successful like changes nothing in the view and any error
     * goes to ErrorObserver's handling.
     */
    public  void giveVideo(@NotNull String videoId) {
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.likeVideo(videoId), 0L, 1, null));
        Subscriber disposable = flowable.subscribeWith(new VideoIgnoreObserver(getView()));
        addSubscription((Disposable) disposable);
    }

    /**
     * The VideoBean for id is bound to the view, or dropped when no view is attached.
     */
    public  void getVideoInfo(@NotNull String id) {
        Flowable flowable = RxResponseKt.handleResult((RxResponseKt.delayAndDeliverWithDefault(httpHelper.getVideoInfo(id), 0L, 1, null)));
        Subscriber disposable= flowable.subscribeWith(new ErrorObserver<VideoBean>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable VideoBean t) {
                VideoView view = VideoPresenter.this.getView();
                if (view != null) {
                    view.bindBean(t);
                }
            }
        });
        addSubscription((Disposable) disposable);
    }

    /**
     * Sends the paging values under the pageNo and pageSize keys, so getVideoList(2, 20) requests
     * {pageNo=2, pageSize=20}. The observer receives a Data page of VideoBean through
     * handleResultList.
     */
    public  void getVideoList(int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        Flowable flowable = RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getVideoList(map), 0L, 1, null));
        Subscriber disposable=flowable.subscribeWith(new ErrorObserver<Data<VideoBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<VideoBean> t) {
                VideoView view = VideoPresenter.this.getView();
                if (view != null) {
                    view.onDataLoaded(t);
                }
            }
        });
        addSubscription((Disposable) disposable);
    }
}
