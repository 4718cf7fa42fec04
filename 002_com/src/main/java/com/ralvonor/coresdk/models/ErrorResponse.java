/*
 * Plain bean for one error the page reports: its code, its message and the name of the call it
 * answers, with a toString for logs.
 */
package com.ralvonor.coresdk.models;

/**
 * An error the page reports with {"type":"error",code,message}; responseType holds the call name.
 */
public class ErrorResponse {
    /**
     * An int defaults to 0, so an unset code reads the same as a code of 0.
     */
    private int code;
    private String message;
    private String responseType;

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

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", responseType='" + responseType + '\'' +
                '}';
    }
}
