/*
 * Holds one process-wide OkHttp WebSocket to the chat server, with all its state in static fields
 * guarded by the class lock. startRequest opens it for a room and closeWebSocket tears it down.
 * The listener answers the server's welcome with a subscribe frame, marks the room confirmed, and
 * turns each pushed broadcast into event-bus posts. Outgoing calls wrap their payload in a
 * "message" command through send, which drops it until the subscription is confirmed. Closures and
 * failures reopen the socket for the same room unless it was replaced or closed in the meantime,
 * and incoming text and voice from other members are spoken or played aloud.
 */
package com.calvono.huabei.views.customview.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.ChatConSuccessEveBus;
import com.calvono.huabei.model.ChatNewMessEveBus;
import com.calvono.huabei.model.MassDataModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The mass ("集结") room socket: chat messages, members joining and leaving, member locations and
 * status, all on the room's ChatChannel subscription (ActionCable, like WebsocketClient).
 */
public class ChatWebsocket {
    /**
     * 1000 is the WebSocket normal-closure status code.
     */
    private final static int NORMAL_CLOSE_CODE = 1000;
    /**
     * Sent as the channel, together with the room id, in every subscribe and message identifier.
     */
    private final static String CHANNEL = "ChatChannel";
    /** A socket is open or opening. */
    public static boolean mIsConnect;
    /** The room subscription is confirmed. */
    public static boolean mIsConnectSuccess;
    private static OkHttpClient httpClient;
    private static WebSocket webSocket;
    /**
     * Room of the current socket; identifier() reads it, so every frame targets this room.
     */
    private static int mRoomId;
    /**
     * Application context captured when the class loads; it is used for preferences, the login
     * lookup and text-to-speech.
     */
    private static Context context = SkiboardApplication.getContext();

    /**
     * Opens at most one socket per room: a live socket for the same room is kept, and a different
     * room closes the old one first. The access-token, client and uid query values come from saved
     * preferences. mIsConnect is set before the socket connects, while mIsConnectSuccess stays
     * false until the server confirms the subscription.
     */
    public synchronized static void startRequest(int roomId) {
        if (httpClient == null)
            httpClient = new OkHttpClient();
        // Checks webSocket rather than mIsConnectSuccess, so a socket still waiting for
        // confirmation is also reused.
        if (webSocket != null && roomId == mRoomId) {
            return;
        }
        // Clears webSocket before the replacement exists, so callbacks from the old socket fail
        // the identity check in reconnect and do not reopen it.
        closeWebSocket();
        mRoomId = roomId;
        Request request = new Request.Builder()
                .url(RestApi.URL.SOCKET_URL + "?access-token=" + PreferencesUtils.getString(context, "save_request_token_info") + "&client=" + PreferencesUtils.getString(context, "save_request_client_info") + "&uid=" +
                        PreferencesUtils.getString(context, "save_request_uid_info"))
                .build();
        mIsConnect = true;
        // newWebSocket connects asynchronously, and its results arrive on OkHttp threads through
        // SocketMessageLisenter.
        webSocket = httpClient.newWebSocket(request, new SocketMessageLisenter());
    }

    /**
     * Clearing webSocket here is what stops automatic reconnection, because onClosed and the
     * delayed retry in onFailure both compare against it.
     */
    public synchronized static void closeWebSocket() {
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSE_CODE, "Goodbye!");
            webSocket = null;
        }
        mIsConnect = false;
        mIsConnectSuccess = false;
    }

    /**
     * content is the text, or the uploaded audio id for type "audio"; seconds is the audio length.
     */
    public static void sendMessage(String content, int seconds, String type) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("message", content);
            payload.put("message_type", type);
            payload.put("duration", seconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as the "speak" action; while the room is not confirmed it is silently dropped, and
        // the caller gets no result either way.
        send("speak", payload);
    }

    public static void sendLocation(double lat, double lng, int roomId) {
        // Locations reported for any room other than the connected one are ignored.
        if (roomId != mRoomId) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("lat", lat);
            payload.put("lng", lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as the "locate" action with lat and lng in the payload.
        send("locate", payload);
    }

    public static void sendUpdateStatusMessage(int status) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as the "update_status" action with the integer status in the payload.
        send("update_status", payload);
    }

    /**
     * Built from the current mRoomId on each call. The identifier goes into frames as a JSON
     * string rather than a nested object, which is why toString is returned.
     */
    private static String identifier() {
        JSONObject identifier = new JSONObject();
        try {
            identifier.put("channel", CHANNEL);
            identifier.put("room_id", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return identifier.toString();
    }

    /**
     * Dropped while the subscription is not confirmed.
     */
    private static void send(String action, JSONObject payload) {
        WebSocket currentSocket;
        synchronized (ChatWebsocket.class) {
            // Only the snapshot is read under the lock; the frame is then built and sent outside
            // it.
            currentSocket = mIsConnectSuccess ? webSocket : null;
        }
        if (currentSocket == null) {
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject frame = new JSONObject();
        try {
            data.put("action", action);
            data.put("payload", payload);
            frame.put("command", "message");
            frame.put("identifier", identifier());
            // data is also nested as a string, for example
            // {"command":"message","identifier":"{\"channel\":\"ChatChannel\",\"room_id\":5}","data":"{\"action\":\"speak\",\"payload\":{...}}"}.
            frame.put("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        currentSocket.send(frame.toString());
    }

    /**
     * Reopens only if failed is still the current socket, so a socket replaced by startRequest or
     * closed by closeWebSocket is not brought back. Calling startRequest inside the block is fine
     * because the class lock is reentrant.
     */
    private static void reconnect(WebSocket failed) {
        synchronized (ChatWebsocket.class) {
            if (webSocket != failed) {
                return;
            }
            // Must be cleared first; otherwise startRequest would find a socket for the same room
            // and return without reconnecting.
            webSocket = null;
            startRequest(mRoomId);
        }
    }

    /**
     * The playback fields here are static, so their state is shared across every listener instance
     * and clips play one at a time in the whole app.
     */
    public static class SocketMessageLisenter extends WebSocketListener {
        private static final String TAG = "ChatWebsocket";
        /** Reads text messages aloud; paused while recording. */
        public static Speaker mSpeechSynthesizer;
        /** Audio message URLs waiting to be played aloud. */
        public static List<String> mAudioDatas = new ArrayList<>();
        /**
         * Player of the clip now playing, or null when idle; a new one is created for each queued
         * clip.
         */
        public static MediaPlayer mediaPlayer;
        /** Whether the next queued audio may start. */
        public static boolean mCanPlayNext = true;

        /**
         * welcome triggers the subscription, confirm_subscription marks the room ready, and any
         * frame carrying both message and identifier is a room broadcast. For a broadcast,
         * message.data is itself a JSON string with a type field. Other frames fall through
         * untouched, and malformed JSON is logged and dropped.
         */
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.i(TAG, "Receiving: " + text);
            try {
                JSONObject jsonObject = new JSONObject(text);
                String type = jsonObject.optString("type");
                if (type.equals("welcome")) {
                    JSONObject subscribe = new JSONObject();
                    subscribe.put("command", "subscribe");
                    subscribe.put("identifier", identifier());
                    // Replies on the socket that delivered the welcome rather than on the static
                    // field.
                    webSocket.send(subscribe.toString());
                } else if (type.equals("confirm_subscription")) {
                    // From here send() transmits; the flag has been false since startRequest or
                    // the last failure.
                    mIsConnectSuccess = true;
                    HermesEventBus.getDefault().post(new ChatConSuccessEveBus(true));
                } else if (jsonObject.has("message") && jsonObject.has("identifier")) {
                    String data = jsonObject.getJSONObject("message").getString("data");
                    // data is parsed once here only to read type; each case then maps the same
                    // string into its model with JsonUtil.
                    String dataType = new JSONObject(data).getString("type");
                    switch (dataType) {
                        case "message":
                            ReceiveMessageModel message = JsonUtil.jsonToObj(data, ReceiveMessageModel.class);
                            HermesEventBus.getDefault().post(new ReceiveMessEveBus(message));
                            HermesEventBus.getDefault().post(new ChatNewMessEveBus(true));
                            // The readout runs on the socket's callback thread after both events
                            // have been posted.
                            announce(message);
                            break;
                        case "new":
                        case "destroy":
                            HermesEventBus.getDefault().post(new ReceiveMessEveBus(JsonUtil.jsonToObj(data, ReceiveMessageModel.class)));
                            HermesEventBus.getDefault().post(JsonUtil.jsonToObj(data, MassDataModel.class));
                            break;
                        case "update":
                        case "status":
                            HermesEventBus.getDefault().post(JsonUtil.jsonToObj(data, MassDataModel.class));
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads other members' messages aloud unless the broadcast is switched off in the track
         * settings ("key_save_chat_speech_status").
         */
        private void announce(ReceiveMessageModel message) {
            // When nobody is logged in, user is null and only the preference and system-notice
            // checks apply.
            PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(context);
            if (PreferencesUtils.getBoolean(context, "key_save_chat_speech_status")
                    || message.getUser_id() == 0
                    || (user != null && message.getUser_id() == user.getId())) {
                return;
            }
            if ("text".equals(message.getMessage_type())) {
                if (mSpeechSynthesizer == null) {
                    // Created lazily for the first text line; its engine initialises
                    // asynchronously, and lines spoken before then wait in Speaker.pending.
                    mSpeechSynthesizer = new Speaker(context);
                }
                mSpeechSynthesizer.speak(message.getNickname() + "说：" + message.getMessage());
            } else {
                synchronized (SocketMessageLisenter.class) {
                    mAudioDatas.add(message.getMessage());
                }
                playNext();
            }
        }

        /**
         * Starts the next clip only when none is playing. mCanPlayNext is cleared before preparing
         * and set again on completion or on setup failure, and each of those chains to the
         * following clip. Playback begins in onPrepared after prepareAsync, so the call returns
         * without waiting. Example: three clips arriving during one clip each wait, and every
         * completion pops the head, so they play one after another.
         */
        private static synchronized void playNext() {
            if (!mCanPlayNext || mAudioDatas.isEmpty()) {
                return;
            }
            String url = mAudioDatas.remove(0);
            mCanPlayNext = false;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releases the finished player before the next one is created.
                        mp.release();
                        mediaPlayer = null;
                        mCanPlayNext = true;
                        playNext();
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // A clip that fails to set up is skipped: it was already removed from the queue,
                // so the recursive call moves on and stops once the queue is empty.
                e.printStackTrace();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mCanPlayNext = true;
                playNext();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Completes the close handshake the server started; onClosed follows.
            webSocket.close(NORMAL_CLOSE_CODE, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.i(TAG, "Closed: " + code + " " + reason);
            // Reconnects only when the server closed the current socket; after closeWebSocket, the
            // identity check in reconnect stops it.
            reconnect(webSocket);
        }

        @Override
        public void onFailure(final WebSocket webSocket, Throwable t, Response response) {
            // Not connected until the retry 10 s later is confirmed.
            Log.i(TAG, "onFailure: " + response);
            // send() drops frames from now until a new subscription is confirmed.
            mIsConnectSuccess = false;
            HermesEventBus.getDefault().post(new ChatConSuccessEveBus(false));
            // Each failure creates its own Timer, whose thread runs this single retry.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    reconnect(webSocket);
                }
            }, 10000);
        }
    }

    /**
     * Text-to-speech with a pause: pause() holds the lines not yet spoken, resume() speaks them,
     * stop() drops them.
     */
    public static class Speaker implements TextToSpeech.OnInitListener {
        /**
         * Engine created in the constructor, with this Speaker as its init listener.
         */
        private final TextToSpeech tts;
        /**
         * Lines not yet handed to the engine, kept while it is initialising or while paused.
         */
        private final List<String> pending = new ArrayList<>();
        /**
         * Utterance ids handed to the engine but not finished, in submission order, so pause can
         * requeue them in that same order.
         */
        private final LinkedHashMap<String, String> queued = new LinkedHashMap<>();
        /**
         * Increases with every submission, so each utterance gets a distinct id.
         */
        private int nextId;
        private boolean ready;
        private boolean paused;

        Speaker(Context context) {
            tts = new TextToSpeech(context, this);
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    synchronized (Speaker.this) {
                        queued.remove(utteranceId);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    synchronized (Speaker.this) {
                        queued.remove(utteranceId);
                    }
                }
            });
        }

        @Override
        public void onInit(int status) {
            // If initialisation fails, ready stays false and flush never submits, so speak only
            // collects lines in pending.
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                // The language is set before flushing, so lines collected before init are spoken
                // in Chinese.
                tts.setLanguage(Locale.CHINESE);
                flush();
            }
        }

        /**
         * The line is submitted at once when ready and not paused; otherwise it waits for onInit
         * or resume.
         */
        public synchronized void speak(String text) {
            pending.add(text);
            flush();
        }

        public synchronized void pause() {
            paused = true;
            tts.stop();
            // The interrupted line and those queued behind it return to the front, ahead of newer
            // pending lines, so resume replays the interrupted line from its start. Example: A
            // speaking, B queued and C pending becomes A, B, C.
            pending.addAll(0, queued.values());
            queued.clear();
        }

        public synchronized void resume() {
            paused = false;
            flush();
        }

        /**
         * Unlike pause, drops every line and leaves the paused flag unchanged.
         */
        public synchronized void stop() {
            pending.clear();
            queued.clear();
            tts.stop();
        }

        /**
         * QUEUE_ADD appends behind whatever the engine is already saying. Each line is recorded in
         * queued under its id, so onDone or onError can remove it.
         */
        private synchronized void flush() {
            if (!ready || paused) {
                return;
            }
            for (String text : pending) {
                String id = String.valueOf(nextId++);
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id);
                queued.put(id, text);
                tts.speak(text, TextToSpeech.QUEUE_ADD, params);
            }
            pending.clear();
        }
    }
}
