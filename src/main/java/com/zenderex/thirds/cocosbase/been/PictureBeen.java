/*
 * Pairs a list of picture strings with an integer code. The list reference is stored as given.
 */
package com.zenderex.thirds.cocosbase.been;

import java.util.List;

public class PictureBeen {
    /**
     * The default of 1 is always overwritten, because the only constructor assigns code.
     */
    int code=1;
    List<String> pics;
    public PictureBeen(List<String> pics,int code){
        this.pics=pics;
        this.code=code;
    }
    public List<String> Pics(){
        return  this.pics;
    }
    public int Code(){
        return  this.code;
    }
}
