/*
 * Checks how ErrorObserver turns failures into what the screen sees, using a RecordingView that
 * records toasts and counts dialog hides. One test expects an ApiException with code "20002" to
 * post a TOKEN_INVALID EventMessage on RxBus and show no toast. The other sends three failures in
 * turn: a server ApiException, an HTTP 502 and a plain exception. It expects, in order, the
 * server's own message, the network message, and the message given to the observer. It also
 * expects exactly one dialog hide, from the one observer built with showLoading true.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrenia.tes.model.bean.EventEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import base.MvpView;
import data.EventMessage;
import exception.ApiException;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Robolectric supplies the Android classes these tests touch.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorObserverTest {

    /** What a screen was told: toasts and dialog hides. */
    static final class RecordingView implements MvpView {
        /**
         * Toasts are kept in the order they arrive, so the test can compare the whole sequence at
         * once.
         */
        final List<String> toasts = new ArrayList<>();
        /**
         * Counts hideDialog calls, which lets the test see which observers hid the dialog.
         */
        int hides;

        @Override public void showDialog(String msg, Boolean cancel, Boolean cancelable) { }
        @Override public void hideDialog() { hides++; }
        @Override public void showToast(String msg) { toasts.add(msg); }
    }

    /**
     * onNext is empty because only onError is under test.
     */
    private static ErrorObserver<Object> observer(MvpView view, String message, boolean showLoading) {
        return new ErrorObserver<Object>(view, message, showLoading) {
            @Override public void onNext(Object o) { }
        };
    }

    @Test
    public void tokenInvalidPostsTheEventAndShowsNothing() {
        // The RxBus subscriber is attached before onError runs, so the posted event is recorded.
        TestSubscriber<EventMessage> events = RxBus.instance.toObservable(EventMessage.class).test();
        RecordingView view = new RecordingView();
        observer(view, null, false).onError(new ApiException("登录已失效", "20002"));
        // get(0) is the first event RxBus delivered after the subscription.
        assertEquals(EventEnum.TOKEN_INVALID, events.values().get(0).getEvent());
        assertTrue(view.toasts.isEmpty());
    }

    @Test
    public void serverMessageNetworkFailureAndCallerMessageAreShown() {
        RecordingView view = new RecordingView();
        observer(view, null, false).onError(new ApiException("验证码错误", "500"));
        // This is the only observer built with showLoading true, which matches the single hide the
        // test expects.
        observer(view, null, true).onError(new HttpException(
                Response.error(502, ResponseBody.create(MediaType.get("text/plain"), ""))));
        // The exception's own text, "ignored", must not reach the view; the caller's message is
        // shown in its place.
        observer(view, "保存失败", false).onError(new IllegalStateException("ignored"));
        // The expected list gives the three toasts in call order, one for each observer.
        assertEquals(List.of("验证码错误", "网络异常", "保存失败"), view.toasts);
        assertEquals(1, view.hides);
    }
}
