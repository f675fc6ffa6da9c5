// Stand-in for the account SDK's MVVM result holder: a status (1 success, 2 error, 3 loading),
// the data, and a code and message.
package com.platform.usercenter.basic.core.mvvm;

import java.util.Objects;

import retrofit2.Response;

public class Resource<T> {
    public final int status;
    public final T data;
    public final int code;
    public final String message;

    public Resource(int status, T data, int code, String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public Resource(Response<T> response) {
        this(response.isSuccessful() ? 1 : 2, response.body(), response.code(), response.message());
    }

    public Resource(Throwable throwable) {
        this(2, null, -1, throwable.getMessage());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Resource)) {
            return false;
        }
        Resource<?> other = (Resource<?>) o;
        return status == other.status && code == other.code && Objects.equals(data, other.data)
                && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, data, code, message);
    }
}
