// Stand-in for the account SDK's server answer: success flag, code, message, data and error.
package com.platform.usercenter.basic.core.mvvm;

public class CoreResponse<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public ErrorResp error;

    public static class ErrorResp {
        public int code;
        public String message;
    }

    public static <T> CoreResponse<T> error(int code, String message) {
        CoreResponse<T> response = new CoreResponse<>();
        response.code = code;
        response.message = message;
        response.error = new ErrorResp();
        response.error.code = code;
        response.error.message = message;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public ErrorResp getError() {
        return error;
    }
}
