/*
 * Holds the data part of the host-config reply as Gson fills it: a refresh interval, the region
 * taken from the "country" field, and the countryDomainMapping map.
 */
package com.oplus.account.netrequest.bean;

import androidx.annotation.Keep;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class AcGetInitHostResponse {

    @SerializedName("refreshInterval")
    public long refreshInterval;

    @SerializedName("country")
    public String region;

    @SerializedName("countryDomainMapping")
    public Map<String, String> hostUrlMap;

}
