/*
 * Gson-mapped envelope for a network reply: a success flag, a code, a message (also read from a
 * "msg" key), a typed data payload, and a nested error with its own code, message and error data.
 * The protected constructor and the error factory build a failure envelope locally, which keeps
 * its error data in a private field apart from the nested error. logControl and traceControl pick
 * log detail and tracing from the success flag alone.
 */
package com.platform.account.net.netrequest.uc;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import log.LogLevel;

/**
 * Description: Data conversion class of net.
 */

@Keep
public class CoreResponseAndError<Result, ErrorData> {

    public boolean success;
    public int code;
    @SerializedName(value = "message", alternate = {"msg"})
    public String message;
    public Result data;
    /**
     * Set by the constructor; when parsing, Gson fills it only if the JSON has a top-level
     * errorData key, and otherwise error.errorData holds the payload.
     */
    private ErrorData errorData;

    public ErrorResp<ErrorData> error;

    @Keep
    public static class ErrorResp<ErrorData> {
        public int code;
        @SerializedName(value = "message", alternate = {"msg"})
        public String message;
        public ErrorData errorData;
    }

    protected CoreResponseAndError(int code, String message, ErrorData errorData) {
        this.code = code;
        this.message = message;
        this.errorData = errorData;
    }

    /**
     * Since the constructor sets neither success nor data, the result has success false and data
     * null.
     */
    public static <Result, ErrorData> CoreResponseAndError<Result, ErrorData> error(int code, String message, ErrorData errorData) {
        return new CoreResponseAndError<>(code, message, errorData);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getData() {
        return data;
    }


    public void setData(Result data) {
        this.data = data;
    }

    public ErrorResp<ErrorData> getError() {
        return error;
    }

    public void setError(ErrorResp<ErrorData> error) {
        this.error = error;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    /**
     * Successful replies log with partial cleartext; failures log everything.
     */
    public LogLevel logControl() {
        if (success) {
            return LogLevel.LOG_CLEARTEXT_PART;
        }
        return LogLevel.LOG_ALL;
    }

    /**
     * args is not read; tracing is requested only for failed replies.
     */
    public boolean traceControl(Map<String, String> args) {
        if (success) {
            return false;
        }
        return true;
    }

}
