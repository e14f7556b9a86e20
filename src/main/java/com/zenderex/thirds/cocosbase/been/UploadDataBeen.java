/*
 * Wraps a list of UploadItemBeen key/value items. The list reference is kept as given and returned
 * by ItemList().
 */
package com.zenderex.thirds.cocosbase.been;

import java.util.List;

public class UploadDataBeen {
    private List<UploadItemBeen> itemList;

    public List<UploadItemBeen> ItemList(){
        return itemList;
    }

    public UploadDataBeen(List<UploadItemBeen> itemList){
        this.itemList = itemList;
    }
}
