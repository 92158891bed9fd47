/*
 * Subscriber for MessagePresenter.signReadMessages. It discards each response in onNext, which
 * leaves only ErrorObserver's error handling.
 */
package presenter;

import contract.MessageView;

import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

public final class MessageSignObserver extends ErrorObserver<Object> {
    MessageSignObserver(final MessageView pView) {
        super(pView, null, false, 6, null);
    }

    @Override
    public void onNext(@Nullable Object o) {
    }
}
