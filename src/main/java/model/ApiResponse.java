package model;

import annotations.JsonName;

/**
 * Generic response envelope. T is the payload type and E the error detail type.
 */
public final class ApiResponse<T, E> {
    @JsonName("code")
    public int code;
    @JsonName("data")
    public T data;
    @JsonName("error")
    public ApiError<E> error;
}
