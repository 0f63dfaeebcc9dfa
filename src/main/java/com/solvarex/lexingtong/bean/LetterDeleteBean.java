/*
 * Holds a code, a message, an empty extra object and an untyped data list.
 */
package com.solvarex.lexingtong.bean;

import java.util.List;

public class LetterDeleteBean {


    public int code;
    public String msg;
    public ExtraDTO extra;
    public List<?> data;

    public static class ExtraDTO {
    }
}
