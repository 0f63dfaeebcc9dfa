/*
 * Holds a login response whose data carries easemob_id, uuid, a token and an int type, beside code
 * and message.
 */
package com.solvarex.lexingtong.bean;

public class LoginModel {


    public int code;
    public String msg;
    public DataDTO data;
    public ExtraDTO extra;

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public String easemob_id;
        public String uuid;
        public String token;
        public int type;
    }
}
