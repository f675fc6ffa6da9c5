/*
 * Rebuilds RequestData objects from a Parcel and allocates RequestData arrays; RequestData uses it
 * as its CREATOR.
 */
package com.calrorix.number.entrys;

public final class RequestDataCreator implements android.os.Parcelable.Creator {


  @Override public Object[] newArray(int size) {
    return new RequestData[size];
  }

  @Override public Object createFromParcel(android.os.Parcel source) {
    return new RequestData(source);
  }
}
