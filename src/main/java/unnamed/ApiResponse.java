package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import retrofit2.Response;

/**
 * The server's reply {code, success|isSuccess, message|msg, data}, and the result of one call: an
 * HTTP error or a failed request becomes a reply with success false and the error text as message.
 */
public class ApiResponse<T> {
    private int code;

    @SerializedName(value = "success", alternate = {"isSuccess"})
    private boolean success;

    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

    private T data;

    public ApiResponse(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
        this.success = code == 0;
    }

    /**
     * A successful HTTP reply whose body is itself a server reply is taken over as it is; any other
     * body is the data. An HTTP error keeps its status code and the text of the error body.
     */
    @SuppressWarnings("unchecked")
    public ApiResponse(Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body instanceof ApiResponse) {
                ApiResponse<T> reply = (ApiResponse<T>) body;
                this.code = reply.code;
                this.success = reply.success;
                this.message = reply.message;
                this.data = reply.data;
            } else {
                this.success = true;
                this.data = body;
                this.message = response.message();
            }
        } else {
            this.code = response.code();
            String error = null;
            try {
                error = response.errorBody() != null ? response.errorBody().string() : null;
            } catch (IOException ignored) {
                // the status line below stands in for an unreadable error body
            }
            this.message = error == null || error.isEmpty() ? response.message() : error;
        }
    }

    public ApiResponse(Throwable error) {
        this.code = -1;
        this.message = error.getMessage() != null ? error.getMessage() : error.toString();
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean isSuccessful() {
        return success;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public T getBody() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String message() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }
}
