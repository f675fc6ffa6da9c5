/*
 * Gson model for a response carrying an int code, a data payload of type T and an ApiError with
 * payload type E.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T, E> {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public T data;
    @SerializedName("error")
    public ApiError<E> error;
}
