/*
 * Holds a device's descriptive strings, owning userId, bind state and connection value, and
 * flattens them into an Android Parcel so the object can be passed between components.
 * writeToParcel and the Parcel constructor must agree on one layout: seven strings, then bindState
 * and connected, each as a presence flag followed by its value. CREATOR rebuilds instances through
 * that constructor.
 */
package com.health.wearwatch.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceRespModel(
    var battery: String?,
    val deviceMac: String?,
    var  deviceModel: String?,
    val deviceName: String?,
    val deviceSn: String?,
    val deviceType: String?,
    val userId: String?,
    var bindState: Boolean?,
    var connected: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) {
            null
        } else {
            // The second int holds the value itself, and any nonzero int reads back as true.
            parcel.readInt() != 0
        },

        if (parcel.readInt()==0) {
         null
        } else {
        parcel.readInt()
        }
        ) {
    }

    /**
     * The write order must mirror the read order in the Parcel constructor, or values would land
     * in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(battery)
        parcel.writeString(deviceMac)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceName)
        parcel.writeString(deviceSn)
        parcel.writeString(deviceType)
        parcel.writeString(userId)
        // A flag of 0 stands for null; otherwise 1 comes before the value, so false is written as
        // 1 then 0.
        if (bindState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (bindState!!) 1 else 0)
        }
        if (connected==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(connected!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceRespModel> {
        override fun createFromParcel(parcel: Parcel): DeviceRespModel {
            return DeviceRespModel(parcel)
        }

        override fun newArray(size: Int): Array<DeviceRespModel?> {
            return arrayOfNulls(size)
        }
    }
}
