package model;

import annotations.JsonName;

import java.util.Map;

/**
 * Country code plus a per-country domain mapping, bound by JSON names.
 */
public final class CountryConfig {
    @JsonName("countryCode")
    public String countryCode;
    @JsonName("countryDomainMapping")
    public Map<String, String> countryDomainMapping;
}
