/*
 * Voice effect kinds, each carrying an integer status 0 to 6 in declaration order.
 */
package com.zenderex.thirds.agoravoice

enum class VoiceType(val status: Int){
    UNCLE(0), BOY(1), BAJIE(2), HULK(3), LOLI(4), KONG_LING(5), NORMAL(6);
}
