/*
 * Holds a code, a message and three strings: registerDeal, privateDeal and zdDeal.
 */
package com.solvarex.lexingtong.bean;

public class ProtrolBean {


    public int code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {

        public String registerDeal;
        public String privateDeal;
        public String zdDeal;
    }
}
