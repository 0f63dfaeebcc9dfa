/*
 * Gson fills these public fields by their JSON names: code and msg, plus the agent's details in
 * data.
 */
package com.solvarex.lexingtong.bean;

/**
 * The account's agent, as customer/info returns it.
 */
public class CustomerInfoBean {
    public int code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {
        public String image;
        public String name;
        public String jobnum;
        public String mobile;
        public String wechat;
    }
}
