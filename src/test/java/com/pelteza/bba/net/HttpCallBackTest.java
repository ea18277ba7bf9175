/*
 * Records each HttpCallBack hook as a string in calls, feeds the callback two envelopes and a
 * failure, and checks the exact sequence of calls.
 */
package com.pelteza.bba.net;

import static org.junit.Assert.assertEquals;

import com.pelteza.bba.bean.BaseCallModel;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the plain JUnit runner, with no Android environment.
 */
public class HttpCallBackTest {

    private final List<String> calls = new ArrayList<>();

    private final HttpCallBack<String> callBack = new HttpCallBack<String>() {
        @Override
        protected void onDone(String result) {
            calls.add("done " + result);
        }

        @Override
        public void showStatus(int code) {
            calls.add("status " + code);
        }

        @Override
        protected void showError(String message) {
            calls.add("error " + message);
        }
    };

    /**
     * Builds a response envelope by setting its public fields directly.
     */
    private static BaseCallModel<String> envelope(int status, String data, Object errorInfo) {
        BaseCallModel<String> model = new BaseCallModel<>();
        model.status = status;
        model.data = data;
        model.errorInfo = errorInfo;
        return model;
    }

    @Test
    public void statusZeroHandsOnTheDataAnyOtherStatusAndFailuresReportAnError() {
        callBack.onNext(envelope(0, "car list", null));
        callBack.onNext(envelope(401, null, "请先登录"));
        callBack.onError(new IOException("connection refused"));
        // A nonzero status reports the code first and then the errorInfo text as the error; a
        // thrown IOException reports its message.
        assertEquals(List.of("done car list", "status 401", "error 请先登录", "error connection refused"), calls);
    }
}
