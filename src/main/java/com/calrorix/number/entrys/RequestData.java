/*
 * Carries paging, timeout, cache and retry settings for a request and lets them be passed as an
 * Android Parcel. Instances come from a RequestDataBuilder, whose seven public fields are copied,
 * or from a Parcel through RequestDataCreator. writeToParcel and the Parcel constructor must
 * handle all thirteen fields in the same order and with matching types.
 */
package com.calrorix.number.entrys;

import android.os.Parcelable;

public class RequestData implements Parcelable {

  public final static Parcelable.Creator<RequestData> CREATOR = new RequestDataCreator();

  public final String name;
  public final int pageNumber;
  public final int pageSize;
  public final int sortType;
  public final String keyword;
  public final boolean enabled;
  public final long timeout;
  public final int retryCount;
  public final long cacheTime;
  public final int maxRetries;
  public final String label;
  public final long extra;
  public final int flags;

  /**
   * Copies the builder's seven fields; sortType, retryCount, extra and flags become 0 and keyword
   * and label become null, so a builder-made instance always parcels those values.
   */
  public RequestData(RequestDataBuilder builder) {
    name = builder.name;
    pageNumber = builder.pageNumber;
    pageSize = builder.pageSize;
    sortType = 0;
    keyword = null;
    enabled = builder.enabled;
    timeout = builder.timeout;
    retryCount = 0;
    cacheTime = builder.cacheTime;
    maxRetries = builder.maxRetries;
    label = null;
    extra = 0;
    flags = 0;
  }

  @Override public final int describeContents() {
    return 0;
  }

  @Override public final void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeInt(this.pageNumber);
    dest.writeInt(this.pageSize);
    dest.writeInt(this.sortType);
    dest.writeString(this.keyword);
    // The boolean is written as a byte, 1 for true and 0 for false; the reader treats any nonzero
    // byte as true.
    dest.writeByte((byte) (this.enabled ? 1 : 0));
    dest.writeLong(this.timeout);
    dest.writeInt(this.retryCount);
    dest.writeLong(this.cacheTime);
    dest.writeInt(this.maxRetries);
    dest.writeString(this.label);
    dest.writeLong(this.extra);
    dest.writeInt(this.flags);
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them; changing the order on either side
   * would shift every later value, for example reading a long where an int was written.
   */
  public RequestData(android.os.Parcel in) {
    this.name = in.readString();
    this.pageNumber = in.readInt();
    this.pageSize = in.readInt();
    this.sortType = in.readInt();
    this.keyword = in.readString();
    this.enabled = in.readByte() != 0;
    this.timeout = in.readLong();
    this.retryCount = in.readInt();
    this.cacheTime = in.readLong();
    this.maxRetries = in.readInt();
    this.label = in.readString();
    this.extra = in.readLong();
    this.flags = in.readInt();
  }

  public static final class RequestDataBuilder {
    public String name;
    public int pageNumber;
    public int pageSize;
    public boolean enabled;
    public long timeout;
    public long cacheTime;
    public int maxRetries;
  }
}
