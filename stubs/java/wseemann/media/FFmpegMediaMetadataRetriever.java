// Stand-in for FFmpegMediaMetadataRetriever (its native libraries are built for Android and can't load here): the
// frames come from the ffmpeg program that the ffmpeg JNI stand-in runs, the metadata from the served ffprobe.
package wseemann.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.leixiaohua1020.sffmpegandroidtranscoder.MainActivity;

import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    private String source;

    public void setDataSource(String path) {
        source = path;
    }

    public void setDataSource(String uri, Map<String, String> headers) {
        source = uri;
    }

    /** The frame at this time (microseconds) of the source, or null when there is none. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        try {
            File frame = File.createTempFile("frame", ".png");
            String[] command = {"ffmpeg", "-y", "-ss", String.format(Locale.ROOT, "%.3f", timeUs / 1e6), "-i", source,
                    "-frames:v", "1", frame.getPath()};
            return MainActivity.ffmpegcore(command.length, command) == 0 ? BitmapFactory.decodeFile(frame.getPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** A tag of the source's video stream (e.g. "rotate"), or null when it has none. */
    public String extractMetadata(String key) {
        File probe = new File(Loader.load(org.bytedeco.ffmpeg.ffprobe.class));
        ProcessBuilder builder = new ProcessBuilder(probe.getPath(), "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream_tags=" + key, "-of", "default=noprint_wrappers=1:nokey=1", source);
        builder.environment().put("LD_LIBRARY_PATH", probe.getParent());
        try (BufferedReader out = new BufferedReader(new InputStreamReader(builder.start().getInputStream(), StandardCharsets.UTF_8))) {
            String value = out.readLine();
            return value == null || value.isEmpty() ? null : value;
        } catch (IOException e) {
            return null;
        }
    }

    public void release() {
    }
}
