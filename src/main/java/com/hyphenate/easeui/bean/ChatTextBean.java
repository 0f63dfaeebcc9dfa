/*
 * Holds a response with a numeric code, a message, a payload whose list of label/value records
 * sits beside an is_comment flag, and an empty extra object.
 */
package com.hyphenate.easeui.bean;

import java.util.List;

public class ChatTextBean {

    public int code;
    public String msg;
    public DataDTO data;
    public ExtraDTO extra;

    public static class DataDTO {

        public int is_comment;
        public List<DataDTO1> data;

        public static class DataDTO1 {

            public int id;
            public int d_id;
            public String label;
            public String value;
            public String created_at;
            public String updated_at;
        }
    }

    public static class ExtraDTO {
    }
}
