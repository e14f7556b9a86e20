/*
 * Wraps one Agora RtcEngine for voice chat, reached through the process-wide instance from
 * getInstance. init builds the engine and stores a listener that the engine's event handler calls
 * when audio mixing ends. The other methods pass channel, audio-route, mixing and voice-effect
 * calls to the engine. Each of them calls mEngine null-safely, so before init or after destroy
 * they do nothing and the Boolean wrappers return false.
 */
package com.zenderex.thirds.agoravoice

import android.content.Context
import android.util.Log

import com.zenderex.thirds.R

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.runBlocking

/**
 * The constructor is private, so getInstance is the only way to get an instance.
 */
class AgoraVoiceUtils private constructor() {

    private val TAG = this::class.java.simpleName

    /**
     * Set by init and may be null, in which case the end of audio mixing goes unreported.
     */
    private var mMusicPlayFinishCallback : MusicFinishCallblack? = null

    /**
     * mCreateHandler is declared further down, but property initializers run during construction,
     * so the handler exists before init can be called. The app key is read from a string resource.
     */
    fun init(application: Context, l : MusicFinishCallblack?) {
        mEngine = RtcEngine.create(application, application.getString(R.string.agora_app_key), mCreateHandler)
        mMusicPlayFinishCallback = l
    }

    companion object {
        private var mAgora : AgoraVoiceUtils? = null

        /**
         * Synchronized so two threads cannot both see null and each create an instance; the
         * instance is built lazily on the first call.
         */
        @Synchronized
        fun getInstance() : AgoraVoiceUtils {
            // let runs only when mAgora is null, so later calls keep the instance that already
            // exists.
            mAgora ?: let {
                mAgora = AgoraVoiceUtils()
            }
            return mAgora!!
        }
    }

    /**
     * Readable from outside for direct engine access, but only init and destroy assign it.
     */
    var mEngine : RtcEngine? = null
        private set


    /**
     * Most callbacks only log or are empty; onAudioMixingFinished is the only one that reaches the
     * caller.
     */
    private val mCreateHandler = object : IRtcEngineEventHandler() {
        override fun onConnectionBanned() {
            Log.d(TAG, "onConnectionBanned ;")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        }

        override fun onWarning(warn: Int) {
        }

        override fun onError(err: Int) {
            Log.d(TAG, "onError :$err ;")
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Log.d(TAG, "onRejoinChannelSuccess ;")
        }

        override fun onConnectionLost() {
            Log.d(TAG, "onConnectionLost ;")
        }

        override fun onConnectionInterrupted() {
            Log.d(TAG, "onConnectionInterrupted ;")
        }


        // Forwards the engine's end-of-mixing event to the listener given to init.
        override fun onAudioMixingFinished() {
            mMusicPlayFinishCallback?.finish()
        }

    }

    fun setChannelProfile(profile : Int) {
        mEngine?.setChannelProfile(profile)
    }

    fun setClientRole(role: Int) {
        mEngine?.setClientRole(role)
    }

    fun setAudioProfile(profile : Int,scenario : Int) {
        mEngine?.setAudioProfile(profile, scenario)
    }

    fun setDefaultAudioRouteToSpeakerphone(enabled : Boolean) : Boolean{
        // When mEngine is null, the left side is null, null == 0 is false, and the method returns
        // false; it is true only when the engine returns 0.
        return mEngine?.setDefaultAudioRoutetoSpeakerphone(enabled) == 0
    }

    /**
     * runBlocking blocks the calling thread until the awaited engine call returns, so the caller
     * gets the result synchronously.
     */
    fun joinChannel(channelName : String) : Boolean{
        return runBlocking {
            async {
                // Passes a null token, a null info string and uid 0.
                mEngine?.joinChannel(null,channelName, null, 0) == 0
            }.await()
        }
    }

    fun leaveChannel() : Boolean{
        return runBlocking {
            Log.d(TAG,"leaveChannel ")
            async {
                mEngine?.leaveChannel() == 0
            }.await()
        }
    }

    fun enableLocalAudio(open : Boolean) : Boolean{
        return runBlocking {
            async {
                Log.d("messssaaa", "$open")
                mEngine?.enableLocalAudio(open) == 0
            }.await()
        }
    }

    fun muteLocalAudioStream(mute : Boolean) : Boolean{
        return runBlocking {
            async {
                Log.d("messssaaa", "$mute")
                mEngine?.muteLocalAudioStream(mute) == 0
            }.await()
        }
    }

    /**
     * The return type is inferred as Boolean from the awaited comparison and follows the same
     * rule: true only when the engine returns 0.
     */
    fun enableAudio() = runBlocking {
        async{
            mEngine?.enableAudio() == 0
        }.await()
    }

    fun disableAudio() = runBlocking {
        async{
            mEngine?.disableAudio() == 0
        }.await()
    }

    fun muteAllRemoteAudioStreams(mute : Boolean) : Boolean{
        return mEngine?.muteAllRemoteAudioStreams(mute) == 0
    }

    fun enableInEarMonitoring(enabled : Boolean) : Boolean{
        return mEngine?.enableInEarMonitoring(enabled) == 0
    }

    fun setEnableSpeakerphone(open: Boolean) : Boolean{
        return mEngine?.setEnableSpeakerphone(open) == 0
    }

    /**
     * Returns false both when the speakerphone is off and when there is no engine.
     */
    fun isSpeakerphoneEnabled() = mEngine?.isSpeakerphoneEnabled() ?: false

    // Bypasses the audio processing module, as needed on emulators
    fun setEmulator() = mEngine?.setParameters("{\"che.audio.bypass.apm\":true}")

    fun startAudioMixing(filePath : String, cycle : Int) = runBlocking {
        async{
            // Passes false for both Boolean flags, and cycle goes to the engine unchanged.
            mEngine?.startAudioMixing(filePath, false, false, cycle) == 0
        }.await()
    }

    fun stopAudioMixing() = mEngine?.stopAudioMixing()==0

    fun pauseAudioMixing() = mEngine?.pauseAudioMixing()==0

    fun resumeAudioMixing() = mEngine?.resumeAudioMixing()==0

    /**
     * Returns 0 when there is no engine, which callers cannot tell apart from a real position of
     * 0.
     */
    fun getAudioMixingCurrentPosition() = mEngine?.audioMixingCurrentPosition ?: 0

    fun getAudioMixingDuration() = mEngine?.audioMixingDuration ?: 0

    fun adjustAudioMixingVolume(volume: Int) = mEngine?.adjustAudioMixingVolume(volume) == 0

    fun setAudioMixingPosition(pos : Int) = mEngine?.setAudioMixingPosition(pos) == 0

    /**
     * Each known VoiceType status chooses a pitch, ten equalization gains and five reverb values.
     * Each array index is passed as the band or reverb key, so the arrays must keep these lengths.
     * The branches compare type with status in order.
     */
    fun changeVoice(type : Int) {
        if(type == VoiceType.UNCLE.status) {
            mEngine?.setLocalVoicePitch(0.8)
            val equalization = intArrayOf(-15,0,6,1,-4,1,-10,-5,3,3)
            for(index in equalization.indices) {
                mEngine?.setLocalVoiceEqualization(index, equalization[index])
            }
            val reverb = intArrayOf(-12,-12,0,90,43)
            for(index in reverb.indices) {
                mEngine?.setLocalVoiceReverb(index, reverb[index])
            }
        } else if(type == VoiceType.BOY.status){
            mEngine?.setLocalVoicePitch(1.23)
            val equalization = intArrayOf(15,11,-3,-5,-7,-7,-7,-9,-15,-15)
            for(index in equalization.indices) {
                mEngine?.setLocalVoiceEqualization(index, equalization[index])
            }
            val reverb = intArrayOf(4,2,0,91,44)
            for(index in reverb.indices) {
                mEngine?.setLocalVoiceReverb(index, reverb[index])
            }
        } else if(type == VoiceType.BAJIE.status) {
            mEngine?.setLocalVoicePitch(0.6)
            val equalization = intArrayOf(12,-9,-9,3,-3,11,1,-8,-8,-9)
            for(index in equalization.indices) {
                mEngine?.setLocalVoiceEqualization(index, equalization[index])
            }
            val reverb = intArrayOf(-14,-8,34,0,39)
            for(index in reverb.indices) {
                mEngine?.setLocalVoiceReverb(index, reverb[index])
            }
        } else if(type == VoiceType.HULK.status) {
            mEngine?.setLocalVoicePitch(0.5)
            val equalization = intArrayOf(-15,3,-9,-8,-6,-4,-3,-2,-1,1)
            for(index in equalization.indices) {
                mEngine?.setLocalVoiceEqualization(index, equalization[index])
            }
            val reverb = intArrayOf(10,-9,76,124,78)
            for(index in reverb.indices) {
                mEngine?.setLocalVoiceReverb(index, reverb[index])
            }
        } else if(type == VoiceType.LOLI.status) {
            mEngine?.setLocalVoicePitch(1.45)
            val equalization = intArrayOf(10,6,1,1,-6,13,7,-14,13,-13)
            for(index in equalization.indices) {
                mEngine?.setLocalVoiceEqualization(index, equalization[index])
            }
            val reverb = intArrayOf(-11,-7,0,31,44)
            for(index in reverb.indices) {
                mEngine?.setLocalVoiceReverb(index, reverb[index])
            }
        } else if(type == VoiceType.KONG_LING.status) {
            mEngine?.setLocalVoicePitch(1.0)
            val equalization = intArrayOf(-8,-8,5,13,2,12,-3,7,-2,-10)
            for(index in equalization.indices) {
                mEngine?.setLocalVoiceEqualization(index, equalization[index])
            }
            val reverb = intArrayOf(-17,-13,72,9,69)
            for(index in reverb.indices) {
                mEngine?.setLocalVoiceReverb(index, reverb[index])
            }
        } else {
            // Any type that matches no status ends here, with pitch 1.0 and every band and reverb
            // value set to 0.
            mEngine?.setLocalVoicePitch(1.0)
            val equalization = intArrayOf(0,0,0,0,0,0,0,0,0,0)
            for(index in equalization.indices) {
                mEngine?.setLocalVoiceEqualization(index, equalization[index])
            }
            val reverb = intArrayOf(0,0,0,0,0)
            for(index in reverb.indices) {
                mEngine?.setLocalVoiceReverb(index, reverb[index])
            }
        }
    }

    /**
     * RtcEngine.destroy is called on the class, not on mEngine. Clearing the reference turns later
     * calls into no-ops until init runs again. The singleton itself stays in place.
     */
    fun destroy() {
        RtcEngine.destroy()
        mEngine = null
    }

    /**
     * Implemented by callers that want to know when the mixing started by startAudioMixing has
     * finished.
     */
    abstract class MusicFinishCallblack {
        abstract fun finish()
    }

}
