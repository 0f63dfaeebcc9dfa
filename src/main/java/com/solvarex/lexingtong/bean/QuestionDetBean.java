/*
 * Holds one question's detail: ids and type ids, author, title, intro, thumbnail, content,
 * counters such as hits, likes and shares, and status fields.
 */
package com.solvarex.lexingtong.bean;

public class QuestionDetBean {


    public int code;
    public String msg;
    public DataDTO data;
    public ExtraDTO extra;

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public int id;
        public int app_id;
        public int typeid;
        public int sub_typeid;
        public String ctime;
        public String author;
        public String title;
        public String intro;
        public String thumb;
        public String content;
        public int hits;
        public int rhits;
        public int likes;
        public int like_status;
        public int shares;
        public int status;
        public int orderid;
        public int hot;
        /**
         * Typed Object rather than String, so code reading linkurl or utime must check and cast
         * the value itself.
         */
        public Object linkurl;
        public Object utime;
    }
}
