// Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient). The messages live on the stub
// server named by the system property driverschool.server (im/* calls); callbacks come on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RongIMClient {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The token of the last successful connect; the im/* queries are made with it. */
    private static String token;

    public enum ErrorCode {
        UNKNOWN, IPC_DISCONNECT, RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** Answers onSuccess with the IM user id, onTokenIncorrect for a token the server refuses. */
    public static void connect(final String token, final ConnectCallback callback) {
        post("im/connect", token, new String[0], new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                RongIMClient.token = token;
                callback.onSuccess(reply.optString("userId"));
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (errorCode == ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * POSTs token and the name/value pairs in fields to the stub server's im/ path. A reply with code
     * 200 goes to onSuccess; code -1 (token refused) gives RC_CONN_USER_OR_PASSWD_ERROR, no connection
     * yet IPC_DISCONNECT, no server or a failed call RC_NET_UNAVAILABLE.
     */
    public static void post(String path, String token, String[] fields, final ResultCallback<JSONObject> callback) {
        String server = System.getProperty("driverschool.server");
        if (server == null || token == null) {
            final ErrorCode code = server == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.IPC_DISCONNECT;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code);
                }
            });
            return;
        }
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server + "trainerapi/web/index.php/" + path).post(form.build()).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, ErrorCode.RC_NET_UNAVAILABLE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    int code = reply.optInt("code");
                    deliver(code == 200 ? reply : null, code == -1 ? ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR : ErrorCode.UNKNOWN);
                } catch (Exception e) {
                    deliver(null, ErrorCode.RC_NET_UNAVAILABLE);
                } finally {
                    response.close();
                }
            }

            private void deliver(final JSONObject reply, final ErrorCode error) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply != null) {
                            callback.onSuccess(reply);
                        } else {
                            callback.onError(error);
                        }
                    }
                });
            }
        });
    }

    public static String getToken() {
        return token;
    }
}
