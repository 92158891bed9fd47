/*
 * Subscriber for ProfilePresenter.signLog. It discards each response in onNext, which leaves only
 * ErrorObserver's error handling.
 */
package presenter;

import contract.ProfileView;

import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

public final class ProfileSignLogObserver extends ErrorObserver<Object> {
    ProfileSignLogObserver(final ProfileView pView) {
        super(pView, null, false, 6, null);
    }

    @Override
    public void onNext(@Nullable Object o) {
    }
}
