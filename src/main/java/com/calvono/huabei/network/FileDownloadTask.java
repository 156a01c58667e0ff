/*
 * Downloads a URL into a file on a background thread and reports start, progress, success or
 * failure through an optional FileDownloadCallback. The constructor prepares the target directory
 * and removes any old file. onPreExecute records the start time and calls onStart, and
 * doInBackground fetches the URL with the shared OkHttp client and streams the body through
 * writeResponse. writeResponse publishes byte counts that onProgressUpdate turns into a percentage
 * and a speed. onPostExecute hands the boolean result to handleResult, which chooses onDone or
 * onFailure.
 */
package com.calvono.huabei.network;

import android.content.Context;
import android.os.AsyncTask;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载任务
 */
class FileDownloadTask extends AsyncTask<Void, Long, Boolean> {

    private static Context appContext = SkiboardApplication.getContext();

    private String url;

    private File file;

    private long startTime;

    private OkHttpClient client;


    private FileDownloadCallback callback;

    public FileDownloadTask(String url, File file, FileDownloadCallback callback) {
        this.url = url;
        this.client = OkHttpClientManager.getInstance().getOkHttpClient();
        this.callback = callback;
        this.file = file;
        // The directory is created and any old copy deleted at construction, so a previous file is
        // gone even if the download later fails.
        FileUtil.mkdirs(file.getParentFile());
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the start time is set before any
        // progress is reported.
        startTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Stays false if any exception is thrown, so network and file errors both end in
        // onFailure.
        boolean flag = false;
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            // Only status 200 is handled; any other status closes the body and returns false
            // with nothing written.
            if (response.code() == 200) {
                long contentLength = response.body().contentLength();
                writeResponse(response);
                // Success requires the written size to equal Content-Length. If the server sends
                // no length (-1), a completed write counts as success.
                if (contentLength == -1 || contentLength == file.length()) {
                    flag = true;
                }
            } else {
                response.body().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        reportProgress(values);
    }

    protected void reportProgress(Long... values) {
        Long currentByte = null;
        Long fileByte = null;
        if (callback != null) {
            if (values != null && values.length >= 2) {
                currentByte = values[0];
                fileByte = values[1];
                // Example: 512 of 2048 bytes gives (int) (100 * 512 / 2048) = 25.
                int currentProgress = (int) (100 * ((float) currentByte) / fileByte);
                long costTime = (System.currentTimeMillis() - startTime) / 1000;
                // Uses elapsed whole seconds, with 0 replaced by 1 to avoid dividing by zero; 6000
                // bytes after 3 s gives a speed of 2000 bytes per second.
                long speed = currentByte / (costTime == 0 ? costTime + 1 : costTime);
                callback.onProgress(currentProgress, speed);
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        handleResult(aBoolean);
    }

    protected void handleResult(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // doInBackground always returns a boxed primitive, so aBoolean is never null here.
        if (aBoolean) {
            if (callback != null) {
                callback.onDone();
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    public String writeResponse(Response response) throws IOException {
        InputStream in = null;
        FileOutputStream fos = null;
        byte[] bs = new byte[2048];
        try {
            long filetotalSize = 0;
            in = response.body().byteStream();
            // Boxed so it can go into publishProgress together with the running total; it is -1
            // when the server sends no length.
            Long fileByte = response.body().contentLength();
            FileUtil.mkdirs(file.getParentFile()); // 保证文件目录存在
            fos = new FileOutputStream(file);

            // Reads up to 2048 bytes per pass and writes exactly the number read, stopping when
            // read returns -1 at end of stream.
            while (true) {
                int i = in.read(bs);
                if (i == -1) {
                    break;
                }
                filetotalSize += i;
                fos.write(bs, 0, i);
                // Progress is published once per chunk, and only when a callback exists;
                // onProgressUpdate later delivers it on the UI thread.
                if (callback != null) {
                    publishProgress(filetotalSize, fileByte); // 发送消息给界面更新下载进度
                }
            }
            fos.flush();
            return file.getAbsolutePath();
        } finally {
            // Close failures are swallowed so they do not replace an exception thrown while
            // reading or writing.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
    }

}
