/*
 * Keeps one shared OkHttp WebSocket for the whole app and speaks a JSON command protocol over it:
 * outgoing frames carry a command (subscribe, unsubscribe or message), an identifier naming a
 * channel and room, and for messages a data object. The identifier and data are themselves
 * serialized to JSON strings and then nested inside the outer JSON. startRequest opens the socket,
 * and the send methods read the shared socket under the class lock and send outside it. The nested
 * listener turns incoming text into model objects posted on HermesEventBus, and it reconnects
 * after an unrequested close, or 10 seconds after a failure.
 */
package com.calvono.huabei.views.customview.chat;

import android.content.Context;
import android.util.Log;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.BarrageMessageModel;
import com.calvono.huabei.model.ChannelLinkSucceedModel;
import com.calvono.huabei.model.ShowLocationSocketModel;
import com.calvono.huabei.model.TrailBarrageModel;
import com.calvono.huabei.model.TrailPositionModel;
import com.calvono.huabei.model.WebsocketLinkSucceedEveBus;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class WebsocketClient {
    /**
     * 1000 is the WebSocket normal-closure status code.
     */
    private final static int NORMAL_CLOSE_CODE = 1000;
    private static OkHttpClient httpClient;
    /**
     * The one live socket, or null when none is open. It is read and written under the
     * WebsocketClient class lock, and the listener compares against it to tell an unrequested
     * close from closeWebSocket.
     */
    private static WebSocket webSocket;
    /**
     * Replaced with a fresh listener for each new socket, so createChannel always goes to the
     * listener of the latest connection.
     */
    private static SocketMessageLisenter socketListener;
    /**
     * Read once, when the class is first initialized.
     */
    private static Context context = SkiboardApplication.getContext();

    /**
     * Does nothing while a socket is already held. The client is kept across reconnects and is
     * only dropped by destroy. The token, client and uid query values are read from preferences on
     * each call, so a reconnect picks up updated credentials.
     */
    public synchronized static void startRequest() {
        if (httpClient == null)
            httpClient = new OkHttpClient();
        if (webSocket==null){
            Request request;
            request = new Request.Builder()
                    .url(RestApi.URL.SOCKET_URL + "?access-token=" + PreferencesUtils.getString(context,"save_request_token_info") + "&client=" + PreferencesUtils.getString(context,"save_request_client_info") + "&uid=" +
                            PreferencesUtils.getString(context,"save_request_uid_info"))
                    .build();
            // The new listener's own socket field stays null until onOpen, so subscriptions
            // requested before the handshake completes are not sent.
            socketListener = new SocketMessageLisenter();
            webSocket = httpClient.newWebSocket(request,socketListener);
        }
    }


    /**
     * Requires startRequest to have run first so that socketListener exists. Only the three
     * channel names handled in the listener's createChannel produce a subscribe frame.
     */
    public static void createChannel(String channel, int roomId) {
        socketListener.createChannel(channel, roomId);
    }


    /**
     * Sends on the socket passed in, without checking it for null. The overload below passes the
     * shared socket.
     */
    public static void sendLocation(WebSocket webSocket, double lat, double lng, int roomId) {
        Gson gson = new Gson();
        ShowLocationSocketModel showLocationSocketModel = new ShowLocationSocketModel();
        showLocationSocketModel.setCommand("message");
        ShowLocationSocketModel.IdentifierBean identifierBean = new ShowLocationSocketModel.IdentifierBean();
        identifierBean.setChannel("UserLocateChannel");
        identifierBean.setRoom_id(roomId);
        // Gson serializes the identifier to a string here, so the outer toJson writes it as a
        // quoted JSON string, not as a nested object.
        showLocationSocketModel.setIdentifier(gson.toJson(identifierBean));
        ShowLocationSocketModel.DataBean dataBean = new ShowLocationSocketModel.DataBean();
        dataBean.setAction("locate");
        ShowLocationSocketModel.DataBean.PayloadBean payloadBean = new ShowLocationSocketModel.DataBean.PayloadBean();
        payloadBean.setLat(lat);
        payloadBean.setLng(lng);
        dataBean.setPayload(payloadBean);
        showLocationSocketModel.setData(gson.toJson(dataBean));

        webSocket.send(gson.toJson(showLocationSocketModel));
    }

    public static void sendLocation(double lat, double lng, int roomId) {
        WebSocket currentSocket;
        // Copies the field under the lock and sends outside it, so a slow send never holds the
        // lock that reconnect and closeWebSocket need.
        synchronized (WebsocketClient.class) {
            currentSocket = webSocket;
        }
        if (currentSocket != null) {
            sendLocation(currentSocket, lat, lng, roomId);
        }

    }

    public static void sendDistanceAndDuration(int distance, int duration, int roomId) {
        WebSocket currentSocket;
        synchronized (WebsocketClient.class) {
            currentSocket = webSocket;
        }
        if (currentSocket != null) {
            sendDistanceUpdate(currentSocket, distance, duration, roomId);
        }
    }

    /**
     * Builds the same envelope as sendLocation on the same channel, but with action
     * update_distance and a payload of ski_distance and duration in place of lat and lng.
     */
    private static void sendDistanceUpdate(WebSocket webSocket, int distance, int duration, int roomId) {
        Gson gson = new Gson();
        ShowLocationSocketModel showLocationSocketModel = new ShowLocationSocketModel();
        showLocationSocketModel.setCommand("message");
        ShowLocationSocketModel.IdentifierBean identifierBean = new ShowLocationSocketModel.IdentifierBean();
        identifierBean.setChannel("UserLocateChannel");
        identifierBean.setRoom_id(roomId);
        showLocationSocketModel.setIdentifier(gson.toJson(identifierBean));
        ShowLocationSocketModel.DataBean dataBean = new ShowLocationSocketModel.DataBean();
        dataBean.setAction("update_distance");
        ShowLocationSocketModel.DataBean.PayloadBean payloadBean = new ShowLocationSocketModel.DataBean.PayloadBean();
        payloadBean.setSki_distance(distance);
        payloadBean.setDuration(duration);
        dataBean.setPayload(payloadBean);
        showLocationSocketModel.setData(gson.toJson(dataBean));

        webSocket.send(gson.toJson(showLocationSocketModel));
    }

    public static void sendBarrage(String message, int skiRanchId) {
        WebSocket currentSocket;
        synchronized (WebsocketClient.class) {
            currentSocket = webSocket;
        }
        if (currentSocket != null) {
            sendBarrageMessage(currentSocket, message, skiRanchId);
        }
    }

    /**
     * Uses TrailBarrageModel for the envelope but reuses ShowLocationSocketModel's identifier
     * bean, with the ski ranch id as the room id.
     */
    private static void sendBarrageMessage(WebSocket webSocket, String message, int skiRanchId) {
        Gson gson = new Gson();
        TrailBarrageModel trailBarrageModel = new TrailBarrageModel();
        trailBarrageModel.setCommand("message");
        ShowLocationSocketModel.IdentifierBean identifierBean = new ShowLocationSocketModel.IdentifierBean();
        identifierBean.setChannel("BarrageChannel");
        identifierBean.setRoom_id(skiRanchId);
        trailBarrageModel.setIdentifier(gson.toJson(identifierBean));
        TrailBarrageModel.DataBean dataBean = new TrailBarrageModel.DataBean();
        dataBean.setAction("speak");
        TrailBarrageModel.DataBean.PayloadBean payloadBean = new TrailBarrageModel.DataBean.PayloadBean();
        payloadBean.setMessage(message);
        dataBean.setPayload(payloadBean);
        trailBarrageModel.setData(gson.toJson(dataBean));
        webSocket.send(gson.toJson(trailBarrageModel));
    }

    /**
     * Builds an unsubscribe frame. Unlike subscribing, it goes through the shared socket, so it
     * can be sent as soon as startRequest has assigned that socket.
     */
    public static void closeChannel(String channel, int roomId) {
        Gson gson = new Gson();
        ShowLocationSocketModel showLocationSocketModel;
        switch (channel) {
            case "UserLocateChannel":
            case "UserPositionChannel":
            case "BarrageChannel":
                showLocationSocketModel = new ShowLocationSocketModel();
                showLocationSocketModel.setCommand("unsubscribe");
                ShowLocationSocketModel.IdentifierBean identifierBean = new ShowLocationSocketModel.IdentifierBean();
                identifierBean.setChannel(channel);
                identifierBean.setRoom_id(roomId);
                showLocationSocketModel.setIdentifier(gson.toJson(identifierBean));
                WebSocket currentSocket;
                synchronized (WebsocketClient.class) {
                    currentSocket = webSocket;
                }
                if (currentSocket!=null) {
                    currentSocket.send(gson.toJson(showLocationSocketModel));
                }



                break;
            // Any other channel name sends nothing and reports nothing.
            default:

                break;
        }
    }

    /**
     * Clearing the field right after close makes onClosed see a different socket, so a requested
     * close does not trigger reconnect.
     */
    public synchronized static void closeWebSocket(){
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSE_CODE, "Goodbye!");
            webSocket = null;
        }
    }

    /**
     * Shuts down OkHttp's dispatcher threads and drops the client; it does not close the socket. A
     * later startRequest builds a new client.
     */
    public synchronized static void destroy(){
        if (httpClient != null) {
            httpClient.dispatcher().executorService().shutdown();
            httpClient = null;
        }
    }

    /**
     * Callers already hold the class lock, and Java locks are reentrant, so the nested
     * synchronized blocks and the synchronized startRequest do not deadlock.
     */
    private static void reconnect(){
        synchronized (WebsocketClient.class){
            webSocket = null;
        }
        startRequest();
    }
    /**
     * Runs on OkHttp's callback threads, not the main thread, so HermesEventBus subscribers are
     * posted to from a background thread.
     */
    public static class SocketMessageLisenter extends WebSocketListener {
        private static final String TAG = "SocketMessageLisenter";
        /**
         * The socket this listener was opened for, as delivered by onOpen. It shadows the outer
         * static field.
         */
        private WebSocket webSocket;

        @Override
        public void onOpen(final WebSocket webSocket, Response response) {
            this.webSocket = webSocket;
            Log.i(TAG, "onopen ");
        }

        public void createChannel(String channel, int roomId) {
            Gson gson = new Gson();
            ShowLocationSocketModel showLocationSocketModel;
            switch (channel) {
                case "UserLocateChannel":
                case "UserPositionChannel":
                case "BarrageChannel":
                    showLocationSocketModel = new ShowLocationSocketModel();
                    showLocationSocketModel.setCommand("subscribe");
                    ShowLocationSocketModel.IdentifierBean identifierBean = new ShowLocationSocketModel.IdentifierBean();
                    identifierBean.setChannel(channel);
                    identifierBean.setRoom_id(roomId);
                    showLocationSocketModel.setIdentifier(gson.toJson(identifierBean));
                    // Null until onOpen, so a subscribe requested earlier is dropped without an
                    // error.
                    if (webSocket!=null) {
                        webSocket.send(gson.toJson(showLocationSocketModel));
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Binary frames are ignored.
         */
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.i(TAG, "Receiving: " + text);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(text);
                // Frames with an identifier are channel traffic: a broadcast when they also carry
                // a message, otherwise possibly a subscription confirmation. Frames without one
                // are connection-level, such as welcome.
                if (jsonObject.has("identifier")) {
                    if (jsonObject.has("message")) {
                        JSONObject identifierObject = null;
                        try {
                            // The identifier arrives as a JSON string and is parsed a second time
                            // to read its channel.
                            identifierObject = new JSONObject(jsonObject.getString("identifier"));
                            switch (identifierObject.getString("channel")) {
                                case "BarrageChannel":
                                    // The broadcast's message.data is expected as a JSON string,
                                    // and JsonUtil maps it onto the model that is posted.
                                    BarrageMessageModel barrageMessageModel = JsonUtil.jsonToObj(jsonObject.getJSONObject("message").getString("data"), BarrageMessageModel.class);
                                    HermesEventBus.getDefault().post(barrageMessageModel);

                                    break;
                                case "UserPositionChannel":
                                    TrailPositionModel trailPositinModel = JsonUtil.jsonToObj(jsonObject.getJSONObject("message").getString("data"), TrailPositionModel.class);
                                    HermesEventBus.getDefault().post(trailPositinModel);

                                    break;
                                default:

                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (jsonObject.getString("type").equals("confirm_subscription")) {
                        String channel = new JSONObject(jsonObject.getString("identifier"))
                                .getString("channel");
                        HermesEventBus.getDefault().post(new ChannelLinkSucceedModel(channel));
                    }
                } else {

                    // Frames without a type field throw here and are only logged. Every type other
                    // than welcome is ignored.
                    String type = jsonObject.getString("type");
                    if (type.equals("welcome")) {
                        HermesEventBus.getDefault().post(new WebsocketLinkSucceedEveBus(true));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Log.i(TAG, "Closing: " + code + " " + reason);
            // Answers the server's close with a normal close so the closing handshake completes
            // and onClosed follows.
            webSocket.close(NORMAL_CLOSE_CODE, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.i(TAG, "Closed: " + code + " " + reason);
            // A close the app did not ask for reconnects; closeWebSocket clears the field first.
            synchronized (WebsocketClient.class) {
                if (WebsocketClient.webSocket == webSocket) {
                    reconnect();
                }
            }
        }

        @Override
        public void onFailure(final WebSocket webSocket, Throwable t, Response response) {
            Log.i(TAG, "onFailure: " + response);
            // Subscribers are told the link failed before the retry is scheduled.
            HermesEventBus.getDefault().post(new WebsocketLinkSucceedEveBus(false));
            // A one-shot Timer with its own thread per failure; the task cancels it so that thread
            // ends after the single run.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    synchronized (WebsocketClient.class) {
                        // Reconnects only when no socket is held or the failed socket is still the
                        // current one, so a socket opened in the meantime is left alone.
                        if (WebsocketClient.webSocket == null
                                || WebsocketClient.webSocket == webSocket) {
                            reconnect();
                        }
                    }
                }
            };
            long delay = 10000; // 10 seconds
            timer.schedule(task, delay);
        }
    }
}
