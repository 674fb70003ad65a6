/*
 * Holds the notice list from the inner "data" key. With no initializer, the list is null when that
 * key is absent.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NoticeWrapper {

    @Expose
    @SerializedName("data")
    public List<Notice> noticeList;


    public final List<Notice> getNoticeList() {
        return noticeList;
    }

    public final void setNoticeList(List<Notice> list) {
        noticeList = list;
    }
}
