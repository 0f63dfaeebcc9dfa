/*
 * Holds a banner-list response: a status code, a message, an empty extra object and a list of
 * banner entries with image, link, display and ordering fields.
 */
package com.solvarex.lexingtong.bean;

import java.util.List;

public class BannerBean {


    public int code;
    public String msg;
    public ExtraDTO extra;
    public List<DataDTO> data;

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public int id;
        public int app_id;
        public String title;
        public String image_url;
        public String url;
        public int display;
        public int order_no;
        public String created_at;
        public String updated_at;
    }
}
