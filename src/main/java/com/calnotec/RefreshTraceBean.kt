/*
 * Carries both tokens together with an optional package signature and device id.
 */
package com.calnotec

data class RefreshTraceBean(val accessToken: String, val refreshToken: String, val pkgSign: String?, val deviceId: String?)
