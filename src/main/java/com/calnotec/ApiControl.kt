/*
 * Counts, per key, the calls and failed calls and keeps the last result code and its time, all
 * under one lock on the map.
 */
package com.calnotec

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse

/**
 * Keeps, per API key, how often it was called, how often it failed and the last result code.
 */
class ApiControl {
    class Record(var calls: Int = 0, var failures: Int = 0, var lastCode: Int = 0, var lastTime: Long = 0L)

    private val records = HashMap<String, Record>()

    fun record(key: String, response: AcApiResponse<*>) {
        /**
         * One lock covers both the lookup and the update, so two records for the same key at once
         * are both counted. Traced: a first failing response with code 7 for "a" leaves calls 1,
         * failures 1 and lastCode 7.
         */
        synchronized(records) {
            val record = records.getOrPut(key) { Record() }
            record.calls++
            if (!response.isSuccess) {
                record.failures++
            }
            record.lastCode = response.code
            record.lastTime = System.currentTimeMillis()
        }
    }
}
