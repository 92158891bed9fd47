/*
 * RxJava 2 helpers that move network Flowables between threads and unwrap the server's response
 * envelope. delayAndDeliver sets the threads. handleResult and handleResultList flatMap every
 * response into one of two results: its data, emitted once and then completed, or an ApiException
 * carrying the response's message and code.
 */
@file:JvmName("RxResponseKt")

package app.rx

import exception.ApiException
import com.lorrenia.tes.model.http.response.Data
import com.lorrenia.tes.model.http.response.HttpResponse
import com.lorrenia.tes.model.http.response.HttpResponseList
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Drops items the subscriber cannot take and subscribes on io; the delay of time ms (0 by default)
 * runs on the computation scheduler, and observeOn then moves delivery to the main thread.
 */
fun <T> Flowable<T>.delayAndDeliver(time: Long = 0) = onBackpressureDrop().subscribeOn(Schedulers.io())
    .delay(time, TimeUnit.MILLISECONDS)
    .observeOn(AndroidSchedulers.mainThread())

/**
 * delayAndDeliver as Java callers reach it; bit 1 of mask leaves time at its default.
 */
@JvmOverloads
fun <T> delayAndDeliverWithDefault(flowable: Flowable<T>, time: Long = 0, mask: Int = 0, marker: Any? = null) =
    flowable.delayAndDeliver(if (mask and 1 != 0) 0 else time)

fun <T> Flowable<HttpResponse<T>>.handleResult(): Flowable<T> {
    return this.compose { httpResponseFllowable -> toResultPublisher(httpResponseFllowable) }
}

private fun <T> toResultPublisher(httpResponseFlowable: Flowable<HttpResponse<T>>): Publisher<T> {
    return httpResponseFlowable.flatMap { httpResponse -> toResultFlowable(httpResponse) }
}

private fun <T> toResultFlowable(httpResponse: HttpResponse<T>): Publisher<T> {
    // A failed envelope never reaches emitData; its error ends the stream at onError.
    return if (httpResponse.isSuccess()) {
        Flowable.create({ emitData(httpResponse, it) }, BackpressureStrategy.BUFFER)
    } else {
        Flowable.error(ApiException(httpResponse.message, httpResponse.code))
    }
}

private fun <T> emitData(
    httpResponse: HttpResponse<T>,
    emitter: FlowableEmitter<T>
) {
    // RxJava 2 rejects null items, so a null data field is replaced by an empty string cast to T.
    // Any exception thrown while emitting becomes onError instead of escaping Flowable.create.
    try {
        // 拿到真正的响应数据
        emitter.onNext(httpResponse.data ?: ("" as T)!!)
        // 订阅处理完成
        emitter.onComplete()
    } catch (exception: Exception) {
        // 处理器异常
        emitter.onError(exception)
    }
}


/**
 * This is the list variant: the envelope's data is emitted as one Data<T>, not item by item.
 */
fun <T> Flowable<HttpResponseList<T>>.handleResultList(): Flowable<Data<T>> {
    return this.compose { httpResponseFllowable -> toListResultPublisher(httpResponseFllowable) }
}

private fun <T> toListResultPublisher(httpResponseFlowable: Flowable<HttpResponseList<T>>): Publisher<Data<T>> {
    return httpResponseFlowable.flatMap { httpResponse -> toListResultFlowable(httpResponse) }
}

private fun <T> toListResultFlowable(httpResponse: HttpResponseList<T>): Publisher<Data<T>> {
    return if (httpResponse.isSuccess()) {
        Flowable.create({ emitListData(httpResponse, it) }, BackpressureStrategy.BUFFER)
    } else {
        Flowable.error(ApiException(httpResponse.message, httpResponse.code))
    }
}

private fun <T> emitListData(
    httpResponse: HttpResponseList<T>,
    emitter: FlowableEmitter<Data<T>>
) {
    // A null data field makes the cast to the non-null Data<T> throw, and the catch sends that
    // exception to onError.
    try {
        // 拿到真正的响应数据
        emitter.onNext(httpResponse.data as Data<T>)
        // 订阅处理完成
        emitter.onComplete()
    } catch (exception: Exception) {
        // 处理器异常
        emitter.onError(exception)
    }
}
