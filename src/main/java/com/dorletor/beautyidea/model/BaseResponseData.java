/*
 * Mutable holder for a response envelope: error and request strings with their codes and a
 * message, plus a nested ResponseData in request_value. It has no logic beyond getter and setter
 * pairs, whose underscore names follow the field names as they stand.
 */
package com.dorletor.beautyidea.model;

public class BaseResponseData {

    private String error;

    private String error_code;

    private String request;

    private String request_code;

    private String request_msg;

    /**
     * The only field that is not a String. Every field stays null until its setter runs.
     */
    private ResponseData request_value;

    public String getError() {
        return this.error;
    }

    public String getError_code() {
        return this.error_code;
    }

    public String getRequest() {
        return this.request;
    }

    public String getRequest_code() {
        return this.request_code;
    }

    public String getRequest_msg() {
        return this.request_msg;
    }

    public ResponseData getRequest_value() {
        return this.request_value;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setRequest_code(String request_code) {
        this.request_code = request_code;
    }

    public void setRequest_msg(String request_msg) {
        this.request_msg = request_msg;
    }

    public void setRequest_value(ResponseData request_value) {
        this.request_value = request_value;
    }

}
