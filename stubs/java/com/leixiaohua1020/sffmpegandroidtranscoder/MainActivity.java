// Stand-in for the sffmpegandroidtranscoder JNI class (no registry serves it): runs the command line it is given
// (argv[0] is "ffmpeg") with the ffmpeg program of the served org.bytedeco:ffmpeg build, and returns its exit code.
package com.leixiaohua1020.sffmpegandroidtranscoder;

import org.bytedeco.javacpp.Loader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity {
    public static int ffmpegcore(int argc, String[] argv) {
        File program = new File(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
        List<String> command = new ArrayList<>();
        command.add(program.getPath());
        command.addAll(Arrays.asList(argv).subList(1, argc));
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true).redirectInput(new File("/dev/null"));
        // its libraries sit beside it, and load one another from there
        builder.environment().put("LD_LIBRARY_PATH", program.getParent());
        try {
            Process process = builder.start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try (InputStream in = process.getInputStream()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    output.write(buffer, 0, n);
                }
            }
            int rc = process.waitFor();
            if (rc != 0) {
                System.err.println(command + " exited " + rc + ":\n" + output);
            }
            return rc;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
