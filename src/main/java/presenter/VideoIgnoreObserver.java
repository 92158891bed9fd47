/*
 * Subscriber that drops every emitted value, so for the request it follows only ErrorObserver's
 * error handling runs.
 */
package presenter;

import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import view.VideoView;

public final class VideoIgnoreObserver extends ErrorObserver<Object> {

    VideoIgnoreObserver(VideoView view) {
        super(view, null, false, 6, null);
    }

    @Override
    public void onNext(@Nullable Object t) {
    }
}
