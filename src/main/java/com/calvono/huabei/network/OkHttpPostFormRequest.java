/*
 * Builds a multipart/form-data upload, POST by default through the inherited buildRequest, from a
 * map of file entries plus plain form fields. buildRequestBody adds one part per byte array, per
 * file, and per file inside a File array, then adds the params as text fields. It wraps the result
 * with ProgressHelper. Upload progress is published as UploadProgressEveBus events on
 * HermesEventBus, tagged with the params' id value, which is held back from the form itself.
 */
package com.calvono.huabei.network;

import com.calvono.huabei.model.UploadProgressEveBus;
import com.calvono.huabei.utils.upload.ProgressHelper;
import com.calvono.huabei.utils.upload.UIProgressRequestListener;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class OkHttpPostFormRequest extends OkHttpPostRequest {

    private Map<String, Object> mFiles;
    private String mId;//params中的id，随上传进度一起发出

    /**
     * The parent receives null content, bytes and file, so only params and files feed the body.
     */
    protected OkHttpPostFormRequest(String method, String url, Object tag, Map<String, Object> headers, Map<String, Object> params, Map<String, Object> files) {
        super(method, url, tag, headers, params, null, null, null, null);
        this.mFiles = files;
    }

    @Override
    protected void validParams() {
        // Looser than the parent's check: either map may be present on its own, and empty maps
        // pass.
        if (params == null && mFiles == null) {
            throw new IllegalArgumentException("params and files can't both null in upload request .");
        }
    }

    private void appendFormParams(MultipartBody.Builder builder, Map<String, Object> params) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be null .");
        }
        if (params == null || params.isEmpty()) {
            return;
        }
        for (String key : params.keySet()) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                    RequestBody.create(null, String.valueOf(params.get(key))));
        }
    }

    @Override
    public RequestBody buildRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (mFiles != null) {
            RequestBody fileBody;
            for (Map.Entry<String, Object> entry : mFiles.entrySet()) {
                Object obj = entry.getValue();
                String key = entry.getKey();
                // byte[] entries are sent as octet-stream with a single space as the filename. A
                // File[] adds one part per file under the same key. Values of any other type are
                // skipped.
                if (obj instanceof byte[]) {
                    fileBody = RequestBody.create(OkHttpPostFormRequest.MEDIA_TYPE_STREAM, (byte[]) obj);
                    builder.addFormDataPart(key, " ", fileBody);
                } else if (obj instanceof File[]) {
                    File[] files = (File[]) obj;
                    for (File file : files) {
                        String fileName = file.getName();
                        fileBody = RequestBody.create(MediaType.parse(getMimeType(fileName)), file);
                        builder.addFormDataPart(key, fileName, fileBody);
                    }
                } else if (obj instanceof File) {
                    File file = (File) obj;
                    String fileName = file.getName();
                    fileBody = RequestBody.create(MediaType.parse(getMimeType(fileName)), file);
                    builder.addFormDataPart(key, fileName, fileBody);
                }
            }
        }

        // Params are added once, after all file entries, whatever kinds of file entries there are.
        if (params != null && !params.isEmpty()) {
            // Because "id" is withheld here, the server never receives it as a form field.
            for (String _key : params.keySet()) {
                if (_key.equals("id")) {
                    mId = String.valueOf(params.get(_key));
                } else {
                    builder.addFormDataPart(_key, String.valueOf(params.get(_key)));
                }
            }
        }

        RequestBody requestBody = builder.build();
        RequestBody requestBodyProgress = ProgressHelper.addProgressRequestListener(requestBody, mProgressListener);
        return requestBodyProgress;
    }

    final UIProgressRequestListener mProgressListener = new UIProgressRequestListener() {
        @Override
        public void onUIRequestProgress(long bytesRead, long contentLength, boolean done) {
            // Integer percent, truncated: 1023 of 2048 bytes gives 102300 / 2048 = 49.
            int percent = (int) (bytesRead * 100 / contentLength);
            UploadProgressEveBus uploadProgress = new UploadProgressEveBus(percent, bytesRead, mId);
            HermesEventBus.getDefault().post(uploadProgress);
        }
    };

    /**
     * Looks up the content type for the file name's extension in the table that
     * URLConnection.getFileNameMap returns; names the table does not recognize fall back to
     * application/octet-stream.
     */
    private String getMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(fileName);
        return contentType == null ? "application/octet-stream" : contentType;
    }

}
