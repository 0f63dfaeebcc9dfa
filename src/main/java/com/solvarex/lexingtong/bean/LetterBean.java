/*
 * Holds a paged letter list: a total count and entries with title, intro, creation time and an
 * is_read flag, beside the code and message.
 */
package com.solvarex.lexingtong.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LetterBean {


    public int code;
    public String msg;
    public DataDTO data;
    public ExtraDTO extra;

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public int total;
        public List<ListDTO> list;

        public static class ListDTO implements MultiItemEntity {

            public int id;
            public String title;
            public String intro;
            public String create_time;
            public int is_read;
            /**
             * Every entry reports item type 1, so a multi-type adapter from the
             * BaseRecyclerViewAdapterHelper library lays all letters out as a single kind.
             */
            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
