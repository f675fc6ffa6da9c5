/*
 * Holds the message and typed error payload that Gson fills from an error JSON object.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class ApiError<E> {
    @SerializedName("message")
    public String message;
    @SerializedName("errorData")
    public E errorData;
}
