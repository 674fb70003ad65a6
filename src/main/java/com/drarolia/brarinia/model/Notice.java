/*
 * Holds one notice with its text, an attached file path and file type, and a creation time. The
 * icon comes from the file type each time getIcon_id runs, through getFile_type, which puts "-1"
 * in place of a missing type.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.drarolia.brarinia.R;

import kotlin.text.StringsKt;

public final class Notice {

    public int icon_id;

    @Expose
    public int id;

    @Expose
    public String title="";

    public final String getTitle(){
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Expose
    public String details="";

    @Expose
    public String file_path="";

    @Expose
    public String file_type="";

    @Expose
    public String created_at="";

    public final String getDetails() {
        return details;
    }

    public final String getFile_path() {
        return file_path;
    }

    public final String getFile_type() {
        // The "-1" keeps null out of the switch in getIcon_id, where a null String would throw a
        // NullPointerException.
        return file_type==null || StringsKt.isBlank(file_type)?"-1":file_type;
    }

    public final int getIcon_id() {

        String string = getFile_type();
        int flag=R.drawable.ic_other;

        // Matching is exact and case-sensitive: "pdf" gives the PDF icon, while "PDF" or "-1"
        // falls to the default.
        switch (string){

            case "pdf":

                flag= R.drawable.ic_pdf;
                break;

            case "jpg":
            case "jpeg":
                flag= R.drawable.ic_jpg;
                break;

            case "doc":
            case "docx":

                flag= R.drawable.ic_doc;
                break;

            case "png":
                flag= R.drawable.ic_png;
                break;

            default:

                flag=R.drawable.ic_other;
                break;
        }

        return flag;


    }

    public final int getId() {
        return id;
    }

    public final String getCreated_at() {
        return created_at;
    }

    public final void setCreated_at(String string) {
        created_at = string;
    }

    public final void setDetails(String string) {
        details = string;
    }

    public final void setFile_path(String string) {
        file_path = string;
    }

    public final void setFile_type(String string) {
        file_type = string;
    }

    public final void setIcon_id(int id) {
        icon_id=id;
    }

    public final void setId(int i) {
        id=i;
    }
}
