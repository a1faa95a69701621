/*
 * Carries a wearable device's name, type, MAC address and connection and binding flags between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.health.wearwatch.model

import android.os.Parcel
import android.os.Parcelable

data class MyDeviceData(
    val deviceName: String,
    var connectState: Boolean,
    var bindState: Boolean,
    var deviceType: String,
    val mac: String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (connectState) 1 else 0)
        parcel.writeInt(if (bindState) 1 else 0)
        parcel.writeString(deviceType)
        parcel.writeString(mac)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyDeviceData> {
        override fun createFromParcel(parcel: Parcel): MyDeviceData {
            return MyDeviceData(
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MyDeviceData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyDeviceData> = Creator()
    }
}
