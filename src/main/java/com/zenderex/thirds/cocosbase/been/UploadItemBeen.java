/*
 * Holds one key/value string pair, fixed at construction and read back through Key() and Value().
 */
package com.zenderex.thirds.cocosbase.been;

public class UploadItemBeen {
    private String key;
    private String value ;
    public UploadItemBeen(String key,String value){
        this.key = key;
        this.value = value;
    }
    public String Key(){return  this.key;}
    public String Value(){return  this.value;}
}
