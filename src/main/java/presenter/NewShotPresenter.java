/*
 * Serves a screen of new product disclosures that the user can collect. getAllNewShot fetches the
 * list for showNewShots, while addCollect and cancelCollect add or remove one item from the user's
 * collection and report the new state with onCollectChanged(true) or onCollectChanged(false). All
 * three methods build the same chain with raw Flowable and Subscriber types, passing explicit
 * extra arguments to delayAndDeliverWithDefault and to the ErrorObserver constructor. Each then
 * casts the returned subscriber to Disposable and registers it through addSubscription.
 */
package presenter;

import com.lorrenia.tes.model.bean.NewShot;

import contract.CollectView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import io.reactivex.Flowable;

import app.rx.RxResponseKt;

import db.DatabaseHelper;

import remote.api.ApiRepository;

import prefs.PrefHelper;

import base.BasePresenter;

import app.common.ErrorObserver;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;

public final class NewShotPresenter extends BasePresenter<CollectView> {

    /**
     * Both the collection requests and the list request go through this repository.
     */
    private final ApiRepository httpHelper;

    @Inject
    public NewShotPresenter( PrefHelper prefHelper,  DatabaseHelper dbHelper, ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The resourceId may be null and is still sent under its key.
     */
    public void addCollect(@Nullable String resourceId) {
        Map<String, Object> map = new HashMap<>();
        // Both collect and cancel send resourceType 3, so the two calls differ only in the
        // endpoint they hit.
        map.put("resourceType", 3);
        map.put("resourceId", resourceId);
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.collect(map), 0L, 1, null));
        Subscriber disposable=flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object t) {
                CollectView view = NewShotPresenter.this.getView();
                if (view != null) {
                    // The view is told the item is now collected; the response body itself is
                    // ignored.
                    view.onCollectChanged(true);
                }
            }
        });
        addSubscription((Disposable) disposable);

    }

    /**
     * Builds the same map as addCollect but sends it to cancelCollection.
     */
    public void cancelCollect(@Nullable String resourceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", 3);
        map.put("resourceId", resourceId);
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.cancelCollection(map), 0L, 1, null));
        Subscriber disposable= flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object t) {
                CollectView view = NewShotPresenter.this.getView();
                if (view != null) {
                    // Reports false, the opposite state to addCollect, on success.
                    view.onCollectChanged(false);
                }
            }
        });
        addSubscription((Disposable) disposable);

    }

    public void getAllNewShot() {
        // This request takes no arguments; the whole list comes back through handleResult as a
        // List of NewShot.
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getProductDisclosure(), 0L, 1, null));

        Subscriber disposable=flowable.subscribeWith(new ErrorObserver<List<NewShot>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<NewShot> t) {
                CollectView view = NewShotPresenter.this.getView();
                if (view != null) {
                    // The list may be null and is passed on as it is.
                    view.showNewShots(t);
                }
            }
        });
        addSubscription((Disposable) disposable);

    }
}
