/*
 * Builds one form POST per instance: postParams stores the URL, request and bind store the fields
 * and the owner, and build returns the same object, so the chain may stop anywhere before enqueue.
 * enqueue turns the parameter map into a form body and runs the call on OkHttp's own threads. The
 * answer is read, logged, checked for a 2xx status and parsed with the type that typeOf reads off
 * the callback. Each outcome, answer or exception, goes through deliver, which moves it to the
 * main thread and drops it there if the owner has gone. The client, Gson and handler are static
 * and shared by all instances.
 */
package com.example.http_api.v2okhttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.OkhttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POSTs form parameters with OkHttp and hands the JSON answer, parsed with Gson into the
 * callback's type, to the callback on the main thread:
 * {@code HttpImpl.postParams(url).request(req).bind(owner).build().enqueue(callback)}.
 * A bound Activity or Fragment that is gone by then gets no callback.
 */
public class HttpImpl {

    /**
     * One client for all requests, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private OkHttpBaseRequest request;
    private Object owner;

    private HttpImpl(String url) {
        this.url = url;
    }

    public static HttpImpl postParams(String url) {
        return new HttpImpl(url);
    }

    public HttpImpl request(OkHttpBaseRequest request) {
        this.request = request;
        return this;
    }

    /**
     * @param owner the Activity or Fragment whose lifetime the answer is bound to
     */
    public HttpImpl bind(Object owner) {
        this.owner = owner;
        return this;
    }

    public HttpImpl build() {
        return this;
    }

    public <T> void enqueue(final OkRequestCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (request != null && request.getParams() != null) {
            for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
                // Each value is sent as its String.valueOf text: the Integer 16 becomes "16", and
                // a null value becomes "null".
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        OkhttpUtil.log("post", url);
        Request post = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so that error pages are logged too;
                    // a non-2xx status then ends in onError with a message such as "HTTP 404".
                    String body = response.body().string();
                    OkhttpUtil.log("answer", body);
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = GSON.fromJson(body, typeOf(callback));
                    deliver(callback, result, null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                } finally {
                    // Runs on every path, including a parse failure, so the response is always
                    // closed.
                    response.close();
                }
            }
        });
    }

    private <T> void deliver(final OkRequestCallback<T> callback, final T result, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when the answer arrived, so an owner that
                // finished in between gets neither callback.
                if (!ownerAlive()) {
                    return;
                }
                if (error != null) {
                    OkhttpUtil.log("error", url + " " + error);
                    callback.onError(error);
                } else {
                    callback.onResponse(result);
                }
            }
        });
    }

    /**
     * A null owner, or one that is neither an Activity nor a Fragment, counts as alive.
     */
    private boolean ownerAlive() {
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).isAdded();
        }
        return true;
    }

    /**
     * Walks up from the callback's class to the one that extends OkRequestCallback directly, and
     * returns its type argument: for new OkRequestCallback<ProtrolBean>() {...} that is
     * ProtrolBean. A raw subclass yields Object.class.
     */
    private static Type typeOf(OkRequestCallback<?> callback) {
        Class<?> cls = callback.getClass();
        while (cls.getSuperclass() != OkRequestCallback.class) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
