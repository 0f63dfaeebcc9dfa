package com.example.http_api.v2okhttp.base;

import java.util.Map;

/**
 * The form fields of one POST request.
 */
public class OkHttpBaseRequest {

    private final Map<String, Object> params;

    public OkHttpBaseRequest(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
