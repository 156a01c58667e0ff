// Stand-in for the sffmpegandroidtranscoder JNI class (no registry serves it): no native ffmpeg here, every command fails.
package com.leixiaohua1020.sffmpegandroidtranscoder;

public class MainActivity {
    public static int ffmpegcore(int argc, String[] argv) {
        return -1;
    }
}
