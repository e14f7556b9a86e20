/*
 * Carries one music entry's type, name, album, artist, path, duration and size. The values are set
 * through the constructor and read through capitalized getter methods. The fields are
 * package-private and not final, so classes in this package can also read or change them directly.
 */
package com.zenderex.thirds.cocosbase.been;

public class MusicBeen {
    String musicType ;
    String musicName ;
    String album ;
    String artist ;
    String path ;
    /**
     * Duration and size are plain ints with no unit fixed here, and the constructor stores
     * whatever the caller passes.
     */
    int duration;
    int size ;
    public MusicBeen(String musicType , String musicName,String album,String artist,String path,int duration,int size){
        this.musicType = musicType;
        this.musicName = musicName;
        this.album=album;
        this.artist=artist;
        this.path=path;
        this.duration=duration;
        this.size=size;
    }
    public String MusicType(){
        return  this.musicType;
    }
    public String MusicName(){
        return  this.musicName;
    }
    public String Album(){
        return  this.album;
    }
    public String Artist(){
        return  this.artist;
    }
    public String Path(){
        return  this.path;
    }
    public int Duration(){
        return  this.duration;
    }
    public int Size(){
        return  this.size;
    }
}
