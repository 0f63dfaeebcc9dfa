package com.example.http_api.v2okhttp.callback;

/**
 * Receives the parsed answer on the main thread. T is read from the subclass's type argument, so
 * callers subclass it with a concrete bean: {@code new OkRequestCallback<LoginModel>() {...}}.
 */
public abstract class OkRequestCallback<T> {

    public abstract void onResponse(T t);

    public abstract void onError(Exception e);
}
