package model;

import annotations.JsonName;

/**
 * Error part of the envelope. errorData carries details of type E.
 */
public final class ApiError<E> {
    @JsonName("message")
    public String message;
    @JsonName("errorData")
    public E errorData;
}
