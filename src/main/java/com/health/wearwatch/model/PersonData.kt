/*
 * Holds a user's profile (birthday, gender, height, weight, name, id and completion percentage),
 * every field nullable, and passes it through Android Parcels. writeToParcel and
 * Creator.createFromParcel share one field order, so a change to either must be mirrored in the
 * other.
 */
package com.health.wearwatch.model

import android.os.Parcel
import android.os.Parcelable

data class PersonData(
    val birthday: String?,
    val gender: String?,
    val height: Float?,
    val name: String?,
    val userId: String?,
    val weight: Float?,
    val completionPercent: String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthday)
        parcel.writeString(gender)
        // A 0 or 1 presence marker goes before the float so a null height survives the trip: null
        // writes only 0, while 172.5 writes 1 and then 172.5.
        if (height==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(height)
        }
        parcel.writeString(name)
        parcel.writeString(userId)
        if (weight==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(weight)
        }
        parcel.writeString(completionPercent)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PersonData> {
        override fun createFromParcel(parcel: Parcel): PersonData {
            return PersonData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0)null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0)null else parcel.readFloat(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PersonData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonData> = Creator()
    }
}
