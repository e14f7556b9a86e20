/*
 * Holds a code, a message and two string payloads, data and yeyedata. All four are private, set
 * only in the constructor and read through getters. There are no setters, so the values stay fixed
 * after construction.
 */
package com.zenderex.thirds.cocosbase.been;

public class UpLoadBeen {
    private int code ;
    private String msg ;
    private String data;
    private String yeyedata;
    public int Code(){
        return  this.code;
    }
    public String Data(){
        return this.data;
    }
    public  String Msg(){
        return  this.msg;
    }
    public String Yeyedata(){return  this.yeyedata;}
    public UpLoadBeen(int code,String msg,String data,String yeyedata){
        this.code = code;
        this.msg = msg;
        this.data=data;
        this.yeyedata=yeyedata;
    }

}
