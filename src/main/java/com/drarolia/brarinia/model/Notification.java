/*
 * Holds one notification read from JSON and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same six fields in the same order: ref_id,
 * type, title, body, details_text, notificationImage. id and notificationDate are not written, so
 * a copy rebuilt from a parcel has id 0 and notificationDate "". Title, body and details text go
 * out through their getters, so null or blank ones arrive as "".
 */
package com.drarolia.brarinia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.text.StringsKt;

public final class Notification implements Parcelable {

    /**
     * Android rebuilds instances through a public static field named CREATOR. Here its type is the
     * nested class of the same name.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @Expose
    public int id;

    public final int getId() {
        return id;
    }

    @Expose
    public String title="";

    public final String getTitle() {
        if(title==null || StringsKt.isBlank(title)){
            return "";
        }

        return title;
    }

    @Expose
    public String body="";

    public final String getBody() {

        if(body==null || StringsKt.isBlank(body)){
            return "";
        }

        return body;
    }

    @Expose
    public String details_text="";

    public final String getDetails_text() {

        if(details_text==null || StringsKt.isBlank(details_text)){
            return "";
        }

        return details_text;
    }

    @Expose
    public int ref_id;

    @Expose
    public int type;

    public String notificationDate="";

    public String notificationImage="";

    /**
     * Parses notificationDate as yyyy-MM-dd, formats it with the full month name, day, comma and
     * two-digit year, and stores it back. A later call, null, or other text fails the parse and
     * returns the stored value.
     */
    public final String getNotificationDate() {

        try{

            SimpleDateFormat dateStartRequired = new SimpleDateFormat("MMMM dd,yy");
            SimpleDateFormat dateStartActual = new SimpleDateFormat("yyyy-MM-dd");

            Date parse = dateStartActual.parse(notificationDate);

            String string = dateStartRequired.format(parse);
            notificationDate=string;

            return notificationDate;

        } catch (Exception exception) { return notificationDate; }

    }

    public final String getNotificationImage() {
        return notificationImage;
    }

    public final int getRef_id() {
        return ref_id;
    }

    public final int getType() {
        return type;
    }

    public final void setId(int i) {
        id=i;
    }

    public final void setNotificationDate(String string) {
        notificationDate = string;
    }

    public final void setNotificationImage(String string) {
        notificationImage = string;
    }

    public final void setRef_id(int i) {
        ref_id=i;
    }

    public final void setTitle(String string) {
        title = string;
    }

    public final void setBody(String string) {
        body = string;
    }

    public final void setDetails_text(String string) {
        details_text = string;
    }

    public final void setType(int i) {
        type=i;
    }

    public Notification(Parcel parcel){
        // this() runs the field initializers first, so fields not read from the parcel keep their
        // starting values.
        this();

        // Reads must follow the write order in writeToParcel exactly. Changing one side without
        // the other shifts every later value.
        this.ref_id = parcel.readInt();
        this.type= parcel.readInt();
        this.title = parcel.readString();
        this.body = parcel.readString();
        this.details_text = parcel.readString();
        this.notificationImage = parcel.readString();

    }

    @Override
    public void writeToParcel(Parcel parcel,int i){
        parcel.writeInt(this.ref_id);
        parcel.writeInt(this.type);
        parcel.writeString(this.getTitle());
        parcel.writeString(this.getBody());
        parcel.writeString(this.getDetails_text());
        parcel.writeString(this.notificationImage);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final class CREATOR implements Parcelable.Creator<Notification>{

        @Override
        public Notification createFromParcel(Parcel parcel){
            return new Notification(parcel);
        }

        @Override
        public Notification[] newArray(int i){
            return new Notification[i];
        }

    }

    public Notification(){
    }

}
