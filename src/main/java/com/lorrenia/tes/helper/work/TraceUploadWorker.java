/*
 * Background job that turns its input data into one event-report map and uploads it synchronously.
 * doWork reads eventId and optional eventData JSON from the worker input, builds the map with the
 * current time, nests the parsed JSON under buried_data_map, and hands the map to
 * UploadTraceCallable through RequestUtils.executeForBody. A non-null response body ends the work
 * as success; a null body asks WorkManager to retry.
 */
package com.lorrenia.tes.helper.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.common2.AppLog;
import app.common2.RequestUtils;

public final class TraceUploadWorker extends BaseWorker {

    public TraceUploadWorker(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NotNull
    @Override
    public Result doWork() {
        // A missing eventId is sent as an empty string rather than skipping the upload.
        String eventId = getInputData().getString("eventId");
        if (eventId == null) {
            eventId = "";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_agent", "");
        map.put("event_id", eventId);
        map.put("event_time", System.currentTimeMillis());
        try {
            String eventData = getInputData().getString("eventData");
            if (TextUtils.isEmpty(eventData)) {
                eventData = "";
            }

            if (!TextUtils.isEmpty(eventData)) {
                // Malformed JSON throws here; the catch logs it and the event is still uploaded,
                // just without buried_data_map.
                Map<String, Object> treeMap = new Gson().fromJson(eventData, new MapTypeToken().getType());
                map.put("buried_data_map", treeMap);
            }
        } catch (Exception e) {
            AppLog.instance.logError("TraceUploadWorker e=" + e.getMessage(), "T");
        }
        Object response = RequestUtils.executeForBody(new UploadTraceCallable(map));
        Result ret = null;
        if (response != null) {
            ret = Result.success();
        }
        // A null body leads to retry, so WorkManager runs doWork again later and rebuilds the map
        // with a fresh event_time.
        if (ret == null) {
            ret = Result.retry();
        }
        return ret;
    }
}
