/*
 * Subscriber for HomePresenter.handleScannedUser. It discards each response in onNext, which
 * leaves only ErrorObserver's error handling.
 */
package presenter;

import com.lorrenia.tes.view.HomeView;

import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

public final class HomeSignLogObserver extends ErrorObserver<Object> {
    HomeSignLogObserver(final HomeView pView) {
        super(pView, null, false, 6, null);
    }

    @Override
    public void onNext(@Nullable Object o) {
    }
}
