/*
 * Captures the generic ApiResponse<Object, CountryConfig> type so Gson can parse 301 bodies.
 */
package com.oplus.account.netrequest.intercepter;

import model.ApiResponse;
import model.CountryConfig;

import com.google.gson.reflect.TypeToken;

class Code301TypeToken extends TypeToken<ApiResponse<Object, CountryConfig>> {}
