/*
 * Gson model pairing a country code with a map from string keys to domain strings.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class CountryConfig {
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("countryDomainMapping")
    public Map<String, String> countryDomainMapping;
}
