// Stand-in for JPush's JPushMessage (no registry serves the Android SDK): the result of an alias/tag request.
package cn.jpush.android.api;

public class JPushMessage {
    private int sequence;
    private int errorCode;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
