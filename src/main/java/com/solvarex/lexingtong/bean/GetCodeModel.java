/*
 * Holds a code, a message and a data object carrying one enty_code string.
 */
package com.solvarex.lexingtong.bean;

public class GetCodeModel {


    public int code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {

        public String enty_code;
    }
}
