/*
 * Carries a request code, a caller package, a payload and a signature across a Binder boundary as
 * a Parcelable. writeToParcel writes the four fields, and RequestCreator reads them back into a
 * new instance.
 */
package com.platform.usercenter.account.ams.ipc

import android.os.Parcel
import android.os.Parcelable

class IpcRequest : Parcelable {
    @JvmField
    var code: Int = 0
    @JvmField
    var callerPackage: String? = null
    @JvmField
    var payload: String? = null
    @JvmField
    var signature: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(callerPackage)
        dest.writeString(payload)
        dest.writeString(signature)
    }

    companion object {
        @JvmField
        val CREATOR = RequestCreator()
    }

    class RequestCreator : Parcelable.Creator<IpcRequest> {
        /**
         * Reads the fields in the order writeToParcel writes them: one int, then three strings.
         * Changing the order on one side alone would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): IpcRequest {
            val data = IpcRequest()
            data.code = parcel.readInt()
            data.callerPackage = parcel.readString()
            data.payload = parcel.readString()
            data.signature = parcel.readString()
            return data
        }

        override fun newArray(size: Int): Array<IpcRequest?> {
            return arrayOfNulls(size)
        }
    }
}
