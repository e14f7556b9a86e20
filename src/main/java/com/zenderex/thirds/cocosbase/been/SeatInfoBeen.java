/*
 * Models seats as a fixed set of named fields: one seat named homemg plus eight numbered seats.
 * Each seat has a status, a mike status and a user id, and the whole set sits alongside an int
 * kick.
 */
package com.zenderex.thirds.cocosbase.been;

public class SeatInfoBeen {
    /**
     * SeatBeen and SeatList are non-static inner classes, so creating one directly needs an
     * enclosing SeatInfoBeen instance.
     */
    public class SeatBeen{
        public int status;
        public int mike_status;
        //用户id
        public String user_id;
    }

    public class SeatList{
        public SeatBeen homemg;
        public SeatBeen seat_1;
        public SeatBeen seat_2;
        public SeatBeen seat_3;
        public SeatBeen seat_4;
        public SeatBeen seat_5;
        public SeatBeen seat_6;
        public SeatBeen seat_7;
        public SeatBeen seat_8;

    }

    public SeatList seatList;
    public int kick;
}
