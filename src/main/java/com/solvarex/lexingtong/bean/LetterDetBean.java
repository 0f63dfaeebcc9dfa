/*
 * Holds one letter's detail (id, title, intro, message body, link and create_by) beside the
 * response code and message.
 */
package com.solvarex.lexingtong.bean;

public class LetterDetBean {


    public int code;
    public String msg;
    public DataDTO data;
    public ExtraDTO extra;

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public int id;
        public String message;
        public String title;
        public String link;
        public String intro;
        public String create_by;
    }
}
