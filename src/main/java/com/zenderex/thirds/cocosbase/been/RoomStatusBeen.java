/*
 * Records a user's id, current room id and whether voice is open. These are set in the constructor
 * and exposed both as public fields and through getters.
 */
package com.zenderex.thirds.cocosbase.been;

public class RoomStatusBeen {
        public String currentRoomId ; 
        public boolean isOpenVoice ;
        public String uid;
        
        /**
         * Parameters come in the order uid, room id, voice flag, which differs from the order the
         * fields are declared in.
         */
        public RoomStatusBeen(String uid,String currentRoomId ,boolean isOpenVoice){
            this.uid=uid;
            this.currentRoomId= currentRoomId;
            this.isOpenVoice = isOpenVoice;
        }
        public String CurrentRoomId(){
            return  this.currentRoomId;
        }
        public boolean IsOpenVoice(){
            return  this.isOpenVoice;
        }
        public String Uid(){
            return this.uid;
        }
}
