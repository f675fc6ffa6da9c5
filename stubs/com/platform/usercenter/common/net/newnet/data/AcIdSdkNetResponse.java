// Stand-in for the account SDK's ID-SDK server answer: code, message, data and error data.
package com.platform.usercenter.common.net.newnet.data;

public class AcIdSdkNetResponse<T, E> {
    private int code;
    private String message;
    private String netMessage;
    private T data;
    private E errorData;

    public static <T, E> AcIdSdkNetResponse<T, E> createError(int code, String message, String netMessage) {
        AcIdSdkNetResponse<T, E> response = new AcIdSdkNetResponse<>();
        response.code = code;
        response.message = message;
        response.netMessage = netMessage;
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getNetMessage() {
        return netMessage;
    }

    public T getData() {
        return data;
    }

    public E getErrorData() {
        return errorData;
    }
}
