/*
 * Bridges a Cocos2d-x JavaScript game to Android services through static methods. The script side
 * calls in, and work is delegated to share/login, location, voice, chat, payment, media,
 * recording, cache and upload helpers. Results come back asynchronously through Cocos2dJsUtils,
 * mostly wrapped in a BaseDataBeen whose first argument names the event. init must run first with
 * the Application, and InitPermission must run with the Activity before any method that requests
 * permissions, starts activities or touches the window. Static fields are the shared state:
 * roomStatus, isPause and the timer fields link pauseScene, IsChangeVoice, BackApp and CheckSeat,
 * which mute the microphone based on the server's seat list.
 */
package com.zenderex.thirds.cocosbase;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.zenderex.thirds.ConfigKt;
import com.zenderex.thirds.agoravoice.AgoraVoiceUtils;
import com.zenderex.thirds.baidulbs.LocationUtils;
import com.zenderex.thirds.chat.ChatLib;
import com.zenderex.thirds.chat.ChatUserInfo;
import com.zenderex.thirds.cocosbase.been.LocationBeen;
import com.zenderex.thirds.cocosbase.been.LoginBeen;
import com.zenderex.thirds.cocosbase.been.MusicBeen;
import com.zenderex.thirds.cocosbase.been.RoomStatusBeen;
import com.zenderex.thirds.cocosbase.been.SeatInfoBeen;
import com.zenderex.thirds.cocosbase.been.UpLoadBeen;
import com.zenderex.thirds.cocosbase.been.UploadDataBeen;
import com.zenderex.thirds.cocosbase.been.UserInfoBeen;
import com.zenderex.thirds.pay.AliPayUtils;
import com.zenderex.thirds.pay.PayCallblack;
import com.zenderex.thirds.pay.WechatPayUtils;
import com.zenderex.thirds.sharesdk.ShareSdkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SdkManager {
    /**
     * Log tag shared by this class; it is the fully qualified class name, not the simple name.
     */
    public static String TAG = SdkManager.class.getName();
    //获取信息
    public static Application context;
    //权限相关
    static Activity m_activity;
    /**
     * Bound to m_activity in InitPermission; every permission-gated method calls request on it, so
     * calling them before InitPermission throws a NullPointerException.
     */
    private static RxPermissions rxPermissions;
    /**
     * Service intent stored by InitPermission and started by pauseScene when the scene pauses
     * inside a room.
     */
    public static Intent m_service;
    //进入后台相关
    static Handler handler;
    /**
     * Parsed from the script's JSON in pauseScene and then read by BackApp and CheckSeat;
     * CheckSeat also writes its isOpenVoice flag. It stays null until the first pauseScene, and
     * BackApp returns early in that case.
     */
    public static RoomStatusBeen roomStatus;
    /**
     * Set to true by pauseScene; IsChangeVoice reports false until that has happened. This class
     * only ever sets it to true.
     */
    public static boolean isPause;
    /**
     * When present, BackApp cancels this timer and clears the reference; nothing in this class
     * creates it.
     */
    public static Timer timer;
    /**
     * Cancelled and cleared together with timer in BackApp.
     */
    public static TimerTask timerTask;
    //上传文件
    public static final int NONE = -1;
    /**
     * Request code passed by takePhoto to startActivityForResult, so the activity's
     * onActivityResult can tell a camera result from a gallery result.
     */
    public static final int PHOTOGRAPH = 0;         // 拍照
    /**
     * Request code used by openAlbum; it must differ from PHOTOGRAPH for onActivityResult to tell
     * the two apart.
     */
    public static final int GALLERY_REQUEST_CODE = 1;    // 相册选图标记
    public static final int PHOTO_CLIP = 69;
    /**
     * Capture target written by takePhoto. It is a content URI from FileProvider on Android 7.0
     * and later, and a plain file URI on earlier versions.
     */
    public static Uri imageUri;
    /* 待上传图片的路径 */
    public static String picPath;
    private static String mTempPhotoPath;
    public static Uri capturPath;
    /**
     * Fixed file name inside the activity's external cache directory; each takePhoto call deletes
     * and recreates this file, so only the latest capture is kept.
     */
    public static String IMAGE_FILE_NAME = "tempImage.jpg";
    public static int currentOp;
    public static final int TAKEPHOTO = 101;
    public static final int LOCATION = 102;
    public static final int RECORD = 103;
    public static final int VOICE = 104;
    public static final int ALARM = 105;

    /**
     * Stores the Application and creates handler. Handler() binds to the Looper of the calling
     * thread, so init must run on a thread that has one (normally the main thread). Every later
     * handler.post then runs there.
     */
    public static void init(Application application) {
        context = application;
        handler = new Handler();
        //分享
        ShareSdkUtils.Companion.getInstance().init(context);
        //百度定位
        LocationUtils.Companion.getInstance().init(context);
        //声网语音
        initAgora(context);
        // The chat library is set up last; its listener forwards each incoming single image, voice
        // or text message to the script.
        initRongYun(context,"YOUR_RONGCLOUD_APP_KEY");
    }

    /**
     * 初始化权限
     *
     * @param activity 当前界面
     */
    public static void InitPermission(Activity activity, Intent service) {
        // Both references are kept for later use: the activity for dialogs, window mode and
        // activity results, and the service intent for pauseScene.
        m_activity = activity;
        m_service = service;
        //初始化权限验证
        rxPermissions = new RxPermissions(m_activity);
        //Android6.0需要动态申请权限
        PermissionManager.InitActivity(activity);
    }

    /**
     * 第三方登录
     */
    public static void login(int type) {
        // The callback is registered before Login so that the login result reaches it. Each call
        // replaces the previous callback, so only the latest login's listener stays active.
        ShareSdkUtils.Companion.getInstance().setCallblack(new ShareSdkUtils.shareLoginCallblack() {
            @Override
            public void success(@Nullable String openId, @Nullable String json) {
                // On success, the raw user JSON is parsed into a UserInfoBeen with Gson and sent
                // together with openId under the event "Login".
                Cocos2dJsUtils.shareData(new BaseDataBeen("Login", new LoginBeen(openId, new Gson().fromJson(json, UserInfoBeen.class))));
                Log.d(TAG, "success");
            }

            @Override
            public void fail() {
                // Failure uses the same event name, "Login", with a message and code 0, so the
                // script tells success from failure by the payload shape.
                Cocos2dJsUtils.shareData(new BaseDataBeen("Login", "请求失败", 0));
                Log.d(TAG, "shareSdk error");
            }
        });
        ShareSdkUtils.Companion.getInstance().Login(type);
    }

    /**
     * 第三方分享
     */
    public static void share(int type, String name, String text, String picture, String path) {
        // Always passes the Application context, so sharing does not depend on InitPermission.
        ShareSdkUtils.Companion.getInstance().showShare(context, type, name, text, picture, path);
    }

    /**
     * 主动检测需要的权限
     */
    public static void checkPermission() {
        // Fixed list of seven permissions handed to PermissionManager. Unlike the RxPermissions
        // calls, no result is returned here.
        String[] strPermissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.BLUETOOTH};
        PermissionManager.CheckPermission(strPermissions);
    }

    //////////////////////////////////声网语音///////////////////////////////////////

    /**
     * 初始化声网
     *
     * @param context 上下文
     */
    public static void initAgora(Context context) {
        // The voice helper's finish callback is turned into a "MusicFinish" event with value true,
        // which lets the script react when mixed music ends.
        AgoraVoiceUtils.Companion.getInstance().init(context, new AgoraVoiceUtils.MusicFinishCallblack() {
            @Override
            public void finish() {
                Cocos2dJsUtils.voice(new BaseDataBeen("MusicFinish", true));
            }
        });
    }

    /**
     * 设置频道模式。
     *
     * @param profile 信道格式
     */
    public static void setChannelProfile(int profile) {
        AgoraVoiceUtils.Companion.getInstance().setChannelProfile(profile);
    }

    /**
     * 设置客户端角色。
     *
     * @param role 角色
     */
    public static void setClientRole(int role) {
        AgoraVoiceUtils.Companion.getInstance().setClientRole(role);
    }

    /**
     * 设置编码属性。
     *
     * @param profile  音频编码属性
     * @param scenario 音频场景
     */
    public static void setAudioProfile(int profile, int scenario) {
        AgoraVoiceUtils.Companion.getInstance().setAudioProfile(profile, scenario);
    }

    /**
     * 默认音频输出到外置扬声器
     *
     * @param scenario 是否默认输出到扬声器
     */
    public static void setDefaultAudioRouteToSpeakerphone(boolean scenario) {
        AgoraVoiceUtils.Companion.getInstance().setDefaultAudioRouteToSpeakerphone(scenario);
    }

    /**
     * 加入房间
     *
     * @param roomId 房间号
     */
    public static boolean joinChannel(String roomId) {
        // Logs the room id at error level before joining; the boolean result of the join is passed
        // straight back to the script.
        Log.e("加入房间：", roomId);
        return AgoraVoiceUtils.Companion.getInstance().joinChannel(roomId);
    }

    /**
     * 离开频道
     */
    public static boolean leaveChannel() {
        return AgoraVoiceUtils.Companion.getInstance().leaveChannel();
    }

    /**
     * 控制是否发送本地音频流。
     *
     * @param mute 是否屏蔽
     */
    public static boolean muteLocalAudioStream(boolean mute) {
        // Muting works in two ways: local capture is turned off with enableLocalAudio(!mute), and
        // the stream is muted. For example, mute=true gives enableLocalAudio(false) plus
        // muteLocalAudioStream(true).
        AgoraVoiceUtils.Companion.getInstance().enableLocalAudio(!mute);
        // Only the result of the stream-mute call is returned; the result of enableLocalAudio is
        // not reported.
        boolean isSuccess = AgoraVoiceUtils.Companion.getInstance().muteLocalAudioStream(mute);
        Log.e("音频发送:", String.valueOf(mute));
        return isSuccess;
    }

    /**
     * 启用音频
     */
    public static boolean enableAudio() {
        return AgoraVoiceUtils.Companion.getInstance().enableAudio();
    }

    public static boolean disableAudio() {
        return AgoraVoiceUtils.Companion.getInstance().disableAudio();
    }


    /**
     * 屏蔽所有远端用户的音频流
     *
     * @param mute 是否屏蔽
     */
    public static boolean muteRemoteAllAudioStreams(boolean mute) {
        return AgoraVoiceUtils.Companion.getInstance().muteAllRemoteAudioStreams(mute);
    }

    /**
     * 对本地用户启用（关闭）内耳监听。
     *
     * @param enable 是否启用
     */
    public static void enableInEarMonitoring(boolean enable) {
        AgoraVoiceUtils.Companion.getInstance().enableInEarMonitoring(enable);
    }

    /**
     * 设置扬声器启用/禁用。
     */
    public static void setEnableSpeakerphone(boolean enable) {
        AgoraVoiceUtils.Companion.getInstance().setEnableSpeakerphone(enable);
    }

    /**
     * 启用模拟器模式
     */
    public static void setEmulator() {
        AgoraVoiceUtils.Companion.getInstance().setEmulator();
    }

    /**
     * 开启混音
     *
     * @param phonePath 音乐文件路径
     */
    public static boolean startAudioMixing(String phonePath, int times) {
        // The file path and repeat count are passed unchanged; the boolean tells the script
        // whether mixing started.
        return AgoraVoiceUtils.Companion.getInstance().startAudioMixing(phonePath, times);
    }

    /**
     * 停止混音
     */
    public static void stopAudioMixing() {
        AgoraVoiceUtils.Companion.getInstance().stopAudioMixing();
    }

    /**
     * 暂停混音
     */
    public static void pauseAudioMixing() {
        AgoraVoiceUtils.Companion.getInstance().pauseAudioMixing();
    }

    /**
     * 恢复混音
     */
    public static void resumeAudioMixing() {
        AgoraVoiceUtils.Companion.getInstance().resumeAudioMixing();
    }

    /**
     * 获取音乐播放的当前位置
     *
     * @return 当前播放进度
     */
    public static int getAudioMixingCurrentPosition() {
        // Position and duration are plain ints from the voice helper, so the script can compute
        // progress, for example 30000 of 120000 gives 25%.
        return AgoraVoiceUtils.Companion.getInstance().getAudioMixingCurrentPosition();
    }

    /**
     * 获取音乐文件的总长度
     *
     * @return 音乐文件长度
     */
    public static int getAudioMixingDuration() {
        return AgoraVoiceUtils.Companion.getInstance().getAudioMixingDuration();
    }

    /**
     * 调节混音音量大小。
     *
     * @param volume 混音音量
     */
    public static void adjustAudioMixingVolume(int volume) {
        AgoraVoiceUtils.Companion.getInstance().adjustAudioMixingVolume(volume);
    }

    /**
     * 设置混音的音频的进度。
     *
     * @param milliseconds 进度-毫秒
     */
    public static void setAudioMixingPosition(int milliseconds) {
        AgoraVoiceUtils.Companion.getInstance().setAudioMixingPosition(milliseconds);
    }


    public static void changeVoice(int type) {
        AgoraVoiceUtils.Companion.getInstance().changeVoice(type);
    }

    /**
     * Releases only the voice engine; the location, chat and share helpers are not touched.
     */
    public static void destroy() {
        AgoraVoiceUtils.Companion.getInstance().destroy();
    }
    //////////////////////////////////声网语音///////////////////////////////////////


    /**
     * 获取地理位置
     */
    public static void getLocationData() {
        // RxPermissions emits a single true only if all seven permissions are granted. If any is
        // denied, nothing happens and the script gets no location event.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The listener is registered before start() so that the first fix cannot be
                    // missed.
                    LocationUtils.Companion.getInstance().registerListener(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            // Location fields are copied into a LocationBeen and sent under the
                            // event name exactly as written in the code.
                            Cocos2dJsUtils.location(new BaseDataBeen("Locaion", new LocationBeen(location.getLatitude(),
                                    location.getLongitude(), location.getLocType(), location.getAddrStr(), location.getCountry(), location.getProvince(), location.getCity(),
                                    location.getDistrict(), location.getStreet())));
                            // The listener removes itself and stops the client after the first
                            // fix, so each call gives at most one location event.
                            LocationUtils.Companion.getInstance().unregisterListener(this);
                            LocationUtils.Companion.getInstance().stop();
                        }
                    });
                    LocationUtils.Companion.getInstance().start();
                }
            }
        });
    }

    /**
     * 初始化阿里支付
     */
    public static void initAliPay(Activity activity) {
        // Must be called with an activity before aliPay, because the pay helper needs it to show
        // its own screens.
        AliPayUtils.GetInstance().init(activity);
    }

    /**
     * 初始化微信支付
     */
    public static void initWXPay(Activity activity) {
        WechatPayUtils.Companion.getInstance().init(activity);
    }

    /**
     * 阿里支付
     *
     * @param orderInfo 订单信息的json
     */
    public static void aliPay(String orderInfo) {
        // Asks for storage, phone and account permissions, then runs the payment inside the
        // subscriber once the dialog result arrives.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                AliPayUtils.GetInstance().pay(orderInfo, new PayCallblack() {
                    @Override
                    public void success() {
                        // Result goes through reCharge with event "Alipay": code 1 for success and
                        // code 0 for failure.
                        Cocos2dJsUtils.reCharge(new BaseDataBeen("Alipay", "支付成功", 1));
                    }

                    @Override
                    public void fail() {
                        Cocos2dJsUtils.reCharge(new BaseDataBeen("Alipay", "支付失败", 0));
                    }
                });
            }
        });

    }

    /**
     * 微信支付
     *
     * @param orderInfo 订单信息的json
     */
    public static void wechatPay(String orderInfo) {
        // Same permission request as aliPay; no result callback is wired here, so the payment
        // outcome reaches the script by some other path.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                WechatPayUtils.Companion.getInstance().wechatPay(orderInfo);
            }
        });
    }

    /**
     * @param application 上下文
     * @param appkey 融云appkey
     */
    public static void initRongYun(Application application, String appkey) {
        // Each listener method maps one incoming message kind to a fixed event name and passes the
        // full Message object to the script.
        ChatLib.Companion.getInstance().init(application, appkey, new ChatLib.GetNewMessageListener() {
            @Override
            public void newImageMessage(@NotNull Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SingleImageMessage", message));
            }

            @Override
            public void newVoiceMessage(@NotNull Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SingleVoiceMessage", message));
            }

            @Override
            public void newTextMessage(@NotNull Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SingleTextMessage", message));
            }
        });
    }

    /**
     * 链接融云
     *
     * @param token token
     */
    public static void connect(String token) {
        // The connect call is posted to handler so it runs on the handler's thread (the one init
        // ran on), whatever thread the script called from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        // An incorrect token gives its own event, separate from generic errors, so
                        // the script can ask for a new token instead of retrying.
                        Cocos2dJsUtils.rongYun(new BaseDataBeen("ConnectTokenIncorrect", "用户Token错误！", 0));
                    }

                    @Override
                    public void onSuccess(String userId) {
                        Cocos2dJsUtils.rongYun(new BaseDataBeen("ConnectSuccess", true));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Cocos2dJsUtils.rongYun(new BaseDataBeen("ConnectError", errorCode.getMessage(), 0));
                    }
                });
            }
        });
    }

    /**
     * 获取聊天数据列表
     */
    public static void getConversationList() {
        ChatLib.Companion.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Logs the whole conversation list as JSON at error level before forwarding it.
                Log.e("聊天列表", new Gson().toJson(conversations));
                Cocos2dJsUtils.rongYun(new BaseDataBeen("GETConversationList", conversations));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // Errors reuse the same event name as success, with the error message and code 0.
                Cocos2dJsUtils.rongYun(new BaseDataBeen("GETConversationList", e.getMessage(), 0));
            }
        });
    }

    /**
     * 获取最新消息
     *
     * @param type 消息type
     */
    public static void getLastestMessages(String type) {
        ChatLib.Companion.getInstance().getLastestMessages(type, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("GETLastestMessages", messages));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("GETLastestMessages", errorCode.getMessage(), 0));
            }
        });
    }

    /**
     * 获取历史消息
     *
     * @param targetID  目标ID
     * @param messageID 第一个消息ID
     * @param num       获取数量
     */
    public static void getHistoryMessages(String targetID, int messageID, int num) {
        // Calls RongIMClient directly rather than going through ChatLib, and always uses PRIVATE
        // conversations. messageID is the anchor message and num is how many to fetch.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetID, messageID, num, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("GETHistoryMessage", messages));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("GETHistoryMessage", errorCode.getMessage(), 0));
            }
        });
    }

    /**
     * 清除全部消息未读状态
     *
     * @param targetID 目标ID
     */
    public static void clearMessagesUnreadStatus(String targetID) {
        ChatLib.Companion.getInstance().clearMessagesUnreadStatus(targetID);
    }

    /**
     * 发送文本消息
     *
     * @param text       消息
     * @param targetJson 目标userinfo
     * @param userJson   自己的userinfo
     */
    public static void sendTextMessage(String text, String targetJson, String userJson) {
        // Both user infos arrive as JSON and are parsed with Gson into ChatUserInfo before
        // sending.
        ChatUserInfo targetInfo = new Gson().fromJson(targetJson, ChatUserInfo.class);
        ChatUserInfo userInfo = new Gson().fromJson(userJson, ChatUserInfo.class);
        ChatLib.Companion.getInstance().sendTextMessage(text, targetInfo, userInfo, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // onAttached fires when the message is stored locally, before delivery, so the
                // script can show it at once and update it when the success or fail event arrives.
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SAVETextMessages", message));
            }

            @Override
            public void onSuccess(Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SENDTextMessagesSuccess", message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SENDTextMessagesFail", message));
                // On failure the text is saved as a draft under the target's user id, so the
                // unsent text can be restored later.
                ChatLib.Companion.getInstance().saveTextMessageDraft(targetInfo.getUserId(), text);
            }
        });
    }

    /**
     * 发送语音消息
     *
     * @param path       语音地址
     * @param duration   语音时长
     * @param targetJson 目标用户信息
     * @param userJson   本身的用户信息
     */
    public static void sendVoiceMessage(String path, int duration, String targetJson, String userJson) {
        ChatUserInfo targetInfo = new Gson().fromJson(targetJson, ChatUserInfo.class);
        ChatUserInfo userInfo = new Gson().fromJson(userJson, ChatUserInfo.class);
        // The voice file path is turned into a file URI; duration is passed unchanged.
        ChatLib.Companion.getInstance().sendVoiceMessage(Uri.fromFile(new File(path)), duration, targetInfo, userInfo, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SAVEVoiceMessages", message));
            }

            @Override
            public void onSuccess(Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SENDVoiceMessagesSuccess", message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SENDVoiceMessagesFail", message));
            }
        });
    }

    /**
     * 发送图片消息
     *
     * @param imagePath  图片信息
     * @param thumbPath  缩略图路径
     * @param targetJson 目标用户信息
     * @param userJson   本人用户信息
     */
    public static void sendImageMessage(String imagePath, String thumbPath, String targetJson, String userJson) {
        ChatUserInfo targetInfo = new Gson().fromJson(targetJson, ChatUserInfo.class);
        ChatUserInfo userInfo = new Gson().fromJson(userJson, ChatUserInfo.class);
        // Both the full image and the thumbnail are given as file URIs built from local paths.
        ChatLib.Companion.getInstance().sendImageMessage(Uri.fromFile(new File(imagePath)), Uri.fromFile(new File(thumbPath)), targetInfo, userInfo, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SAVEImageMessages", message));
            }

            @Override
            public void onSuccess(Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SENDImageMessagesSuccess", message));
            }

            @Override
            public void onProgress(Message message, int progress) {
                // Progress events carry only the progress value, not the message, so the script
                // must match them to the pending image itself.
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SENDImageMessagesProgress", progress));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("SENDImageMessagesFail", message));
            }
        });
    }

    /**
     * 重新发送文本消息
     *
     * @param json 重发消息
     */
    public static void reSendTextMessage(String json) {
        // The message to resend is rebuilt from JSON with Gson; the callback returns the resent
        // message under "RESENDMessages".
        Message message = new Gson().fromJson(json, Message.class);
        ChatLib.Companion.getInstance().reSendTextMessage(message, new ChatLib.SingleListener() {
            @Override
            public void callblack(@Nullable Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("RESENDMessages", message));
            }
        });
    }


    /**
     * 重新发送图片消息
     *
     * @param json 重发消息
     */
    public static void reSendImageMessage(String json) {
        // Same as reSendTextMessage, but the event name "RESENDImageMessages" lets the script tell
        // the two apart.
        Message message = new Gson().fromJson(json, Message.class);
        ChatLib.Companion.getInstance().reSendImageMessage(message, new ChatLib.SingleListener() {
            @Override
            public void callblack(@Nullable Message message) {
                Cocos2dJsUtils.rongYun(new BaseDataBeen("RESENDImageMessages", message));
            }
        });
    }

    /**
     * 获取聊天对方信息
     *
     * @param str 聊天内容
     * @return 对方信息
     */
    public static String getWithMeChatUserInfo(String str) {
        // Runs synchronously: content JSON is parsed to MessageContent, looked up through ChatLib,
        // and the user info is serialized back to JSON as the return value.
        MessageContent messageContent = new Gson().fromJson(str, MessageContent.class);
        return new Gson().toJson(ChatLib.Companion.getInstance().getWithMeChatUserInfo(messageContent));
    }

    /**
     * 清除未读消息
     *
     * @param targetId 目标Id
     */
    public static void clearUnreadStatus(String targetId) {
        ChatLib.Companion.getInstance().clearUnreadStatus(targetId);
    }

    /**
     * 登出融云
     */
    public static void logout() {
        ChatLib.Companion.getInstance().logout();
    }

    /**
     * 请求音乐列表
     */
    public static void getMusicList() {
        // If any permission is denied the method returns without sending musicData, so the script
        // gets no reply in that case.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    return;
                }
                // Queries all external audio sorted by the media store's default order;
                // projection, selection and arguments are null, so every row and column comes
                // back.
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
                // Stays empty when the cursor has no rows or no file matches the filters; the
                // script receives this empty string in that case.
                String result = "";
                if (cursor.moveToFirst()) {
                    List<MusicBeen> list = new ArrayList<>();
                    do {
                        //歌曲路径
                        String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        // Paths are lowercased, so matching ignores case. indexOf > 0 requires the
                        // marker after the first character, which holds for absolute paths; for
                        // example "/sdcard/kgmusic/a.mp3" gives index 8 and is kept.
                        if (data.toLowerCase().indexOf("qqmusic/song") > 0 || data.toLowerCase().indexOf("kgmusic") > 0 || data.toLowerCase().indexOf("netease/cloudmusic") > 0) {
                            //歌名
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                            //专辑
                            String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                            //歌手
                            String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                            //歌曲时长
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                            //歌曲文件大小
                            int size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                            String source = "";

                            // Markers are tested in the same order as the filter, so a path that
                            // contains several markers gets the label of the first one.
                            if (data.toLowerCase().indexOf("qqmusic/song") > 0) {
                                source = "QQ";
                            } else if (data.toLowerCase().indexOf("kgmusic") > 0) {
                                source = "酷狗";
                            } else if (data.toLowerCase().indexOf("netease/cloudmusic") > 0) {
                                source = "网易云";
                            }
                            list.add(new MusicBeen(source, title, album, artist, data, duration, size));
                        }
                    } while (cursor.moveToNext());
                    // An empty list is not serialized, so "no matches" is sent as an empty string
                    // rather than "[]".
                    if (list.size() > 0) {
                        result = new Gson().toJson(list);
                    }
                }
                // The cursor is closed before the callback so the query's resources are freed even
                // if the script call takes long.
                cursor.close();
                Cocos2dJsUtils.musicData(result);
            }
        });
    }

    /*************************清除缓存***********************************/
    public static String GetCleanSize() {
        // Returns the size string from CleanDataUtils; on any exception it logs the error and
        // falls back to "0.00K".
        try {
            return CleanDataUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            Log.e("获取缓存", e.getMessage());
            return "0.00K";
        }
    }

    /**
     * Clears the cache first, then measures again, so the caller gets the size left after
     * clearing; on error it uses the same fallback as GetCleanSize.
     */
    public static String ClearClean() {
        try {
            CleanDataUtils.clearAllCache(context);
            return CleanDataUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            Log.e("清除缓存", e.getMessage());
            return "0.00K";
        }
    }
    /*************************联机上传头像***********************/

    /**
     * 上传文件
     *
     * @param url      服务器Url
     * @param dataType 文件类型（图片/音频）
     * @param data     其他数据
     * @param name     文件的表单字段名
     */
    public static void Upload(String url, String dataType, String data, String name) {
        // The body is posted to handler, and the request is then sent with enqueue, so network I/O
        // runs on OkHttp's own threads and the callbacks run there too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                File file = null;
                // The file is chosen by dataType: "image" uses picPath and "audio" uses the WAV
                // path from AudioFileFunc.
                if (dataType.equals("image")) {//照片
                    file = new File(picPath);
                } else if (dataType.equals("audio")) {//声音
                    file = new File(AudioFileFunc.getWavFilePath());
                }
                RequestBody imageBody = RequestBody.create(MediaType.parse("File/*"), file);
                // Extra form fields come from the data JSON as a list of key/value items; each
                // item becomes one text part, added in list order before the file part.
                UploadDataBeen uploadDataBeen = new Gson().fromJson(data, UploadDataBeen.class);
                MultipartBody.Builder requestBody = new MultipartBody.Builder();
                for (int i = 0; i < uploadDataBeen.ItemList().size(); i++) {
                    requestBody.addFormDataPart(uploadDataBeen.ItemList().get(i).Key(), uploadDataBeen.ItemList().get(i).Value());
                }
                // Sets multipart/form-data; the file part goes last under the caller's field name,
                // using the file's own name.
                requestBody.setType(MultipartBody.FORM);
                requestBody.addPart(MultipartBody.Part.createFormData(name, file.getName(), imageBody));
                MultipartBody body = requestBody.build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("TAG", "error ", e);
                        // Failures are reported as an UpLoadBeen with code 1 and empty remaining
                        // fields.
                        Cocos2dJsUtils.uploadData(new UpLoadBeen(1, "上传失败", "", ""));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            // Non-2xx responses are routed into onFailure, so the script gets the
                            // same failure object; for example a 500 response becomes an
                            // IOException with message "HTTP 500".
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // The body can only be read once; the string is logged and then parsed
                        // with Gson into an UpLoadBeen for the script.
                        String data = response.body().string();
                        Log.e("TAG", data);
                        Cocos2dJsUtils.uploadData(new Gson().fromJson(data, UpLoadBeen.class));
                    }
                });
            }
        });
    }

    /**
     * 上传文件
     *
     * @param url      服务器Url
     * @param dataType 文件类型（图片/音频）
     * @param data     其他数据
     * @param name     文件的表单字段名
     */
    public static void UploadBack(String url, String dataType, String data, String name) {
        // Same upload steps as Upload, but both outcomes go to uploadBackData, so the script can
        // keep this upload's results apart from Upload's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                File file = null;
                if (dataType.equals("image")) {//照片
                    file = new File(picPath);
                } else if (dataType.equals("audio")) {//声音
                    file = new File(AudioFileFunc.getWavFilePath());
                }
                RequestBody imageBody = RequestBody.create(MediaType.parse("File/*"), file);
                UploadDataBeen uploadDataBeen = new Gson().fromJson(data, UploadDataBeen.class);
                MultipartBody.Builder requestBody = new MultipartBody.Builder();
                for (int i = 0; i < uploadDataBeen.ItemList().size(); i++) {
                    requestBody.addFormDataPart(uploadDataBeen.ItemList().get(i).Key(), uploadDataBeen.ItemList().get(i).Value());
                }
                requestBody.setType(MultipartBody.FORM);
                requestBody.addPart(MultipartBody.Part.createFormData(name, file.getName(), imageBody));
                MultipartBody body = requestBody.build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("TAG", "error ", e);
                        Cocos2dJsUtils.uploadBackData(new UpLoadBeen(1, "上传失败", "", ""));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        String data = response.body().string();
                        Log.e("TAG", data);
                        Cocos2dJsUtils.uploadBackData(new Gson().fromJson(data, UpLoadBeen.class));
                    }
                });
            }
        });
    }

    /**
     * 打开相册
     */
    public static void openAlbum() {
        // Opens the system picker for external images; the chosen item comes back to the
        // activity's onActivityResult with GALLERY_REQUEST_CODE.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                m_activity.startActivityForResult(intent, GALLERY_REQUEST_CODE);
            }
        });
    }

    /**
     * 调用相机拍摄
     */
    private static void takePhoto() {
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

                // The previous capture file is deleted and an empty one created, so the camera
                // writes into a fresh file with the fixed name.
                File outputImage = new File(m_activity.getExternalCacheDir(), IMAGE_FILE_NAME);
                try {
                    if (outputImage.exists()) {
                        outputImage.delete();
                    }
                    outputImage.createNewFile();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                //判断当前Android版本号
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7.0, passing file URIs to other apps throws
                    // FileUriExposedException, so a content URI is used. The authority, package
                    // name plus ".fileprovider", must match the provider declared in the manifest.
                    imageUri = FileProvider.getUriForFile(m_activity, m_activity.getPackageName() + ".fileprovider", outputImage);

                } else {
                    imageUri = Uri.fromFile(outputImage);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // EXTRA_OUTPUT makes the camera write the full-size image to imageUri instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                m_activity.startActivityForResult(intent, PHOTOGRAPH);
            }
        });
    }

    /*************************录音********************************/

    /**
     * 开启录音
     */
    public static void recordAudio() {
        // Recording starts inside the subscriber, after the permission dialog result arrives.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                AudioRecordFunc.getInstance().startRecordAndFile();
            }
        });
    }

    /**
     * 停止录音
     */
    public static void stopRecordAudio() {
        // Stops recording first, then sends the WAV path under "RECORDMessage", so the script only
        // gets a path once the file is finished.
        AudioRecordFunc.getInstance().stopRecordAndFile();
        Cocos2dJsUtils.recorder(new BaseDataBeen("RECORDMessage", AudioFileFunc.getWavFilePath()));
    }

    /**
     * 关闭录音
     */
    public static void resetRecord() {
        // Stops the recording and deletes the WAV file, so a discarded recording cannot be
        // uploaded or sent later.
        AudioRecordFunc.getInstance().stopRecordAndFile();
        File file = new File(AudioFileFunc.getWavFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /********************************************/

    /**
     * back键
     */
    public static void pressBack() {
        // The JavaScript engine has to be called on the GL thread, so evaluation is queued there
        // rather than run on the caller's thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            // 给父类传递一个信号过去，然后就可以从js端获取到了
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCPressBackHandle()");
            }
        });
    }

    /**
     * 获取deviceCode
     */
    public static String getDeviceCode() {
        // Reads ANDROID_ID through m_activity, so InitPermission must have run; the id is logged
        // at error level and then returned.
        String android_id = Settings.System.getString(m_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e(SdkManager.TAG, android_id);
        return android_id;
    }

    /******************************cocos与安卓交互*********************************************/

    /**
     * cocos聊天界面调节键盘
     */
    public static void resizeWindow(final boolean IsResize) {
        // Posted to handler because window changes must happen on the UI thread; true selects
        // ADJUST_RESIZE so the chat view shrinks above the keyboard, and false selects
        // ADJUST_NOTHING.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (IsResize) {
                    m_activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else {
                    m_activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
        });
    }

    /**
     * 暂停场景
     */
    public static void pauseScene(String str) {
        // isPause is set and roomStatus replaced before the room check, so even without a room
        // IsChangeVoice later sees a paused state.
        Log.e("aaaa:", str);
        isPause = true;
        roomStatus = new Gson().fromJson(str, RoomStatusBeen.class);
        // A null or empty room id means the user is in no room, so the service is not started.
        if (roomStatus.CurrentRoomId() == null || roomStatus.CurrentRoomId().equals("")) {
            return;
        }
        m_activity.startService(m_service);
    }

    /**
     * 进入前台
     *
     * @return 是否
     */
    public static boolean IsChangeVoice(String str) {
        // Returns false when no pause has been recorded. After a pause, a kick value above 0
        // mutes, leaves the channel and returns false. Otherwise CheckSeat runs and true is
        // returned. For example, kick=1 gives mute, leave, then false.
        if (!isPause) {
            return false;
        } else {
            SeatInfoBeen seatInfoBeen = new Gson().fromJson(str, SeatInfoBeen.class);
            if (seatInfoBeen.kick > 0) {
                SdkManager.muteLocalAudioStream(true);
                SdkManager.leaveChannel();
                return false;
            }
            CheckSeat(seatInfoBeen);
            return true;
        }
    }

    public static void BackApp() {
        // Without a roomStatus from pauseScene there is no room or uid to query, so nothing
        // happens.
        if (roomStatus == null) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        OkHttpClient client = new OkHttpClient();
        String url = "http://" + ConfigKt.serverAddress() + "?callBack=true&room_id=" + roomStatus.CurrentRoomId() + "&uid=" + roomStatus.Uid();
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            // A network failure is ignored, so the seat check is skipped and the voice state stays
            // as it was.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    return;
                }
                String backVoice = response.body().string();
                Log.e("切回主界面", backVoice);
                // The response is parsed as seat info, and CheckSeat runs only when Gson returns a
                // non-null object.
                SeatInfoBeen seatInfoBeen = new Gson().fromJson(backVoice, SeatInfoBeen.class);
                if (seatInfoBeen != null) {
                    CheckSeat(seatInfoBeen);
                }
            }
        });
    }

    /**
     * Compares each seat's user_id with roomStatus.Uid(), both parsed as ints. For a matching seat
     * whose status is not 4, the microphone is muted and isOpenVoice cleared. For example, Uid
     * "34" with seat_3 user "34" and status 2 mutes. The callers shown ignore the return value.
     */
    static boolean CheckSeat(SeatInfoBeen seatInfoBeen) {
        // The owner entry is checked first; unlike the numbered seats, its user_id goes straight
        // to parseInt.
        if (Integer.parseInt(seatInfoBeen.seatList.homemg.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.homemg.status != 4) {//房主
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        // Seats 1 to 4 skip the comparison when user_id is null, so empty seats never match.
        if (seatInfoBeen.seatList.seat_1.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_1.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_1.status != 4) {//1号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        if (seatInfoBeen.seatList.seat_2.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_2.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_2.status != 4) {//2号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        if (seatInfoBeen.seatList.seat_3.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_3.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_3.status != 4) {//3号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        if (seatInfoBeen.seatList.seat_4.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_4.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_4.status != 4) {//4号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        // Layouts without seat_5 stop after seats 1 to 4 and return false; layouts with it go on
        // to check seats 5 to 8.
        if(seatInfoBeen.seatList.seat_5 == null)
            return false;
        if (seatInfoBeen.seatList.seat_5.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_5.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_5.status != 4) {//5号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        if (seatInfoBeen.seatList.seat_6.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_6.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_6.status != 4) {//6号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        if (seatInfoBeen.seatList.seat_7.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_7.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_7.status != 4) {//7号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        if (seatInfoBeen.seatList.seat_8.user_id != null && Integer.parseInt(seatInfoBeen.seatList.seat_8.user_id) == Integer.parseInt(roomStatus.Uid()) && seatInfoBeen.seatList.seat_8.status != 4) {//8号位
            SdkManager.muteLocalAudioStream(true);
            roomStatus.isOpenVoice = false;
        }
        // Reached only when seat_5 exists, after all eight seats have been checked.
        return true;
    }
    /******************************cocos与安卓交互-------------------------------------------*****************************/
}
