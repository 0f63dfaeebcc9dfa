/*
 * Holds a list of hot questions, each with id, title, desc, image and time, beside the code and
 * message.
 */
package com.solvarex.lexingtong.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class QuestionHotBean {


    public int code;
    public String msg;
    public ExtraDTO extra;
    public List<DataDTO> data;

    public static class ExtraDTO {
    }

    public static class DataDTO implements MultiItemEntity{

        public int id;
        public String title;
        public String desc;
        public String img;
        public String ctime;

        /**
         * Always 1, so a multi-type adapter from the BaseRecyclerViewAdapterHelper library shows
         * every entry with one layout.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
