/*
 * Runs one remote API call and reports the outcome through a handler message. AbsHttpApiThread.run
 * calls fetch, which checks the context and network type, asks the subclass for parameters and a
 * URL, passes that URL to ag.b and parses the returned string as a JSON envelope. One BaseResponse
 * object carries both the call's input and its result: error code, error message, log id, server
 * timestamp and whatever parseData writes. ParamRequest fixes how the URL is built, so concrete
 * subclasses only supply buildParams and parseData.
 */
package app.http.api;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import app.sdk.core.lib.http.api.model.BaseResponse;
import app.sdk.core.lib.ui.widget.util.CommonUtils;

import com.ss.union.b.c_2;
import com.ss.union.b.d.a_2;
import com.ss.union.b.f.af;
import com.ss.union.b.f.ag;
import com.ss.union.b.f.ah;
import com.ss.union.b.f.l;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * api 请求
 */
public class ApiRequests {

    private static abstract class AbsHttpApiThread<T extends BaseResponse> extends c_2 {
        /**
         * Held weakly so a pending call does not keep the context alive; fetch fails with -18 once
         * the context has been collected.
         */
        private WeakReference<Context> contextRef;
        private l handler;
        private T request;
        private String url;

        AbsHttpApiThread(Context context, l handler, String url, T req) {
            this.contextRef = new WeakReference<>(context);
            this.handler = handler;
            this.request = req;
            this.url = url;
        }

        /**
         * Returns true only when the envelope's message is "success"; every other path stores an
         * error code in the request and returns false. The codes set here are -18 for a lost
         * context, a thrown call or an unusable response, -12 for no network and -24 for an
         * expired session. JSON errors after the response arrives, such as a missing "message"
         * key, are thrown on to run.
         */
        private boolean fetch() throws Exception {
            if (contextRef.get() == null) {
                // 上下文已释放
                request.errorCode = -18;
                return false;
            }

            ag.c_2 networkType = ag.d(contextRef.get());
            // The tip is looked up before branching because both the no-network case and a socket
            // timeout report it as the error message.
            String netErrorMessage = contextRef.get().getString(ah.a().a("string", "game_sdk_network_error_tips"));
            if (networkType == ag.c_2.NONE) {
                // 无网络
                request.errorCode = -12;
                request.errorMsg = netErrorMessage;
                return false;
            } else {
                String resultJson = null;

                try {
                    String fullUrl = buildUrl(url, buildParams(request));
                    resultJson = ag.b(fullUrl);
                } catch (Exception e) {
                    request.errorCode = -18;
                    request.errorMsg = e.getMessage();
                    if (e instanceof SocketTimeoutException) {
                        request.errorMsg = netErrorMessage;
                    }
                }

                if (com.ss.union.b.f.c_2.a(resultJson)) {
                    request.errorCode = -18;
                    return false;
                }

                JSONObject jResult = new JSONObject(resultJson);
                String message = jResult.getString("message");
                // A missing timestamp falls back to local time in seconds; for example, 5250 ms
                // becomes 5.
                long timestamp = jResult.optLong("server_timestamp", System.currentTimeMillis() / 1000);
                request.serverTimestamp = timestamp;
                if ("success".equals(message)) {
                    JSONObject jData = jResult.optJSONObject("data");
                    if (jData != null) {
                        parseData(jData, request);
                    }
                    return true;
                } else if ("error".equals(message)) {
                    request.logId = jResult.optString("logid");
                    JSONObject jError = jResult.getJSONObject("data");
                    if ("session_expired".equals(jError.optString("name"))) {
                        // 会话过期
                        request.errorCode = -24;
                        return false;
                    }
                    // If error_code is absent, the earlier code is kept; for example,
                    // {"error_code":5,"error_msg":"x"} gives code 5 and message "x".
                    request.errorCode = jError.optInt("error_code", request.errorCode);
                    request.errorMsg = jError.optString("error_msg");
                }

                af.d("AbsHttpApiThread", "request failed: " + url + " ->\n" + resultJson);
            }

            return false;
        }

        @Override
        public final void run() {
            boolean success = false;

            try {
                success = fetch();
            } catch (Throwable e) {
                request.errorCode = CommonUtils.getErrorCode(contextRef.get(), e);
                success = false;
            }

            if (handler != null) {
                Message message = handler.obtainMessage(success ? 10 : 11);
                message.obj = request;
                handler.sendMessage(message);
            }
        }

        protected abstract Map<String, String> buildParams(T req);

        protected abstract String buildUrl(String url, Map<String, String> params) throws Exception;

        protected abstract void parseData(JSONObject jData, T req) throws Exception;

    }

    public static abstract class ParamRequest<T extends BaseResponse> extends AbsHttpApiThread<T> {

        protected ParamRequest(Context context, l handler, String url, T request) {
            super(context, handler, url, request);
        }

        /**
         * Entries with a null or empty key or value are dropped before ag.a builds the URL. For
         * example, {"a":"1","b":""} keeps only a, and a null map gives an empty list.
         */
        @Override
        protected final String buildUrl(String url, Map<String, String> params) throws Exception {
            List<a_2> paramList = new ArrayList<>();
            if (params != null) {
                for (Map.Entry<String, String> parameter : params.entrySet()) {
                    if (!TextUtils.isEmpty(parameter.getKey()) && !TextUtils.isEmpty(parameter.getValue())) {
                        paramList.add(new a_2(parameter.getKey(), parameter.getValue()));
                    }
                }
            }
            return ag.a(url, paramList);
        }
    }
}
