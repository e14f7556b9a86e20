/*
 * Generic envelope that Gson turns into JSON for the JavaScript callbacks, carrying a type tag, a
 * message, a status code and a payload.
 */
package com.zenderex.thirds.cocosbase;

public class BaseDataBeen<T> {
    private String msg = "";
    /**
     * Stays at 1, with msg left empty, when the type-and-data constructor is used.
     */
    private int code = 1;
    private T data = null;
    private String type;

    public BaseDataBeen(String type, T data) {

        this.type = type;
        this.data = data;
    }

    public BaseDataBeen(String type, String msg, int code) {
        this.type = type;
        this.msg = msg;
        this.code = code;
    }

    public BaseDataBeen(String type, String msg, int code, T data) {
        this.type = type;
        this.msg = msg;
        this.code = code;
        this.data = data;
    }
}
