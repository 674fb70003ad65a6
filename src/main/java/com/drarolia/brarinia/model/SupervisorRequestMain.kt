/*
 * Wraps a response's status, message and data fields and makes them parcelable, with the data part
 * stored as one serialized object.
 */
package com.drarolia.brarinia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SupervisorRequestMain() : Parcelable {

    @SerializedName("status")
    @Expose
    var status : String=""

    @SerializedName("message")
    @Expose
    var message : String=""

    @SerializedName("data")
    @Expose
    var supervisorRequestedWrapper = SupervisorRequestedWrapper()

    constructor(parcel: Parcel) : this() {
        status = parcel.readString()!!
        message = parcel.readString()!!
        // The result is cast to SupervisorRequestedWrapper, so that type must be Serializable and
        // written third, after both strings.
        supervisorRequestedWrapper = parcel.readSerializable() as SupervisorRequestedWrapper

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
        // Java serialization writes the whole wrapper graph, so every object it reaches must be
        // Serializable.
        parcel.writeSerializable(supervisorRequestedWrapper)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupervisorRequestMain> {
        override fun createFromParcel(parcel: Parcel): SupervisorRequestMain {
            return SupervisorRequestMain(parcel)
        }

        override fun newArray(size: Int): Array<SupervisorRequestMain?> {
            return arrayOfNulls(size)
        }
    }
}
