/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: only the members this app calls.
 * A POST with form parameters, handed on to OkHttp; the answer reaches the callback on the main thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static final OkHttpClient CLIENT = createClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static OkHttpClient createClient() {
        // One request at a time, in the order they were made, so their answers arrive in that order too.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(1);
        return new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static class PostRequest<T> {
        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();

        PostRequest(String url) {
            this.url = url;
        }

        public PostRequest<T> params(String key, String value) {
            form.add(key, value);
            return this;
        }

        /**
         * Only onSuccess or onError ever reaches the callback here, posted to the main looper;
         * OkGo itself also calls the callback's onStart before the request and onFinish after it.
         */
        public void execute(StringCallback callback) {
            Request request = new Request.Builder().url(url).post(form.build()).build();
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(new Response<>(null, e)));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callback.onSuccess(new Response<>(body, null)));
                    } else {
                        MAIN.post(() -> callback.onError(new Response<>(body, new IOException("HTTP " + response.code()))));
                    }
                }
            });
        }
    }
}
