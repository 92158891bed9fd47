/*
 * Checks the two unwrapping operators in RxResponseKt. handleResult passes on the data of a
 * response whose success flag is true, and turns a false flag into an ApiException that carries
 * the server's message and code. handleResultList passes on the whole page object, and fails with
 * an ApiException when the flag is missing.
 */
package app.rx;

import static org.junit.Assert.assertEquals;

import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.model.http.response.HttpResponse;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import java.util.List;

import org.junit.Test;

import exception.ApiException;
import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

public class RxResponseKtTest {

    @Test
    public void successDeliversTheDataAndFailureTheServerMessageAndCode() {
        RxResponseKt.handleResult(Flowable.just(new HttpResponse<>("200", "ok", true, "token")))
                .test().assertValue("token").assertComplete();

        TestSubscriber<Object> failed = RxResponseKt.handleResult(
                Flowable.just(new HttpResponse<Object>("20002", "登录已失效", false, null))).test();
        // errors() lists what the subscriber received. If the stream had not failed, get(0) would
        // throw and fail the test.
        ApiException error = (ApiException) failed.errors().get(0);
        assertEquals("登录已失效", error.getMessage());
        assertEquals("20002", error.getCode());
    }

    @Test
    public void pagedAnswersDeliverTheirPageAndAMissingFlagFails() {
        Data<String> page = new Data<>(2, 10, List.of("a", "b"), 12, 2);
        RxResponseKt.handleResultList(Flowable.just(new HttpResponseList<>("200", "ok", true, page)))
                .test().assertValue(page);
        RxResponseKt.handleResultList(Flowable.just(new HttpResponseList<String>("500", "失败", null, null)))
                .test().assertError(ApiException.class);
    }
}
