/*
 * Static helpers that send form, multipart or JSON POST requests through one shared OkHttpClient,
 * plus a MediaPlayer helper that plays audio from a URL. Each post method builds its body and a
 * readable url-with-parameters string that only goes to L.i, then hands both to go. go enqueues
 * the call and turns each reply into a ResponseModel for HttpCallback.over, using code "-1111" for
 * a transport failure and "-1100" for text that is not a JSON object. OkHttp runs these callbacks
 * on its own worker threads, so over must not touch views directly.
 */
package com.alderia.zyjlib.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alderia.zyjlib.model.ResponseModel;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class MyHttpUtils {
    /**
     * Shared by every request, so all calls reuse one connection pool and dispatcher.
     */
    private static OkHttpClient client = new OkHttpClient();
    private static CacheControl cacheControl = CacheControl.FORCE_NETWORK;
    public static final MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private MyHttpUtils() {}

    /**
     * v is made unclickable for the whole playback and re-enabled on completion, on a player
     * error, or when setup throws, so one tap cannot start overlapping plays.
     */
    public static void playVoice(String url, MediaPlayer mp, final View v) {
        v.setClickable(false);
        L.i("播放音频地址-->"+url);
        if (mp == null) {
            L.i("Dcg MediaPlayer is null");
        } else {
            // reset returns a previously used player to the idle state, the only state in which
            // setDataSource is allowed.
            mp.reset();
            try {
                mp.setDataSource(url);
                // prepareAsync returns at once; playback starts from onPrepared once the source is
                // ready.
                mp.prepareAsync();
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        v.setClickable(true);
                    }
                });
                mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        v.setClickable(true);
                        return false;
                    }
                });
            } catch (IllegalArgumentException e) {
                v.setClickable(true);
                e.printStackTrace();
            } catch (SecurityException e) {
                v.setClickable(true);
                e.printStackTrace();
            } catch (IllegalStateException e) {
                v.setClickable(true);
                e.printStackTrace();
            } catch (IOException e) {
                v.setClickable(true);
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends map as a url-encoded form body to url itself; no query string is added to the real
     * request. A null url returns without calling httpCallback.
     */
    public static void doPost(String url, Map<String, String> map, HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        StringBuffer s = new StringBuffer(url);
        if (map != null) {
            s.append('?');
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty key or value are left out of the body but still appear in
                // the logged string, e.g. {a=1, b=""} posts a=1 and logs url?a=1&b=.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.add(key, value);
                }
                // The first pair follows the '?' directly; each later pair gets '&' before it.
                if (s.charAt(s.length() - 1) != '?') s.append('&');
                s.append(key).append('=').append(value);
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(url).post(body)
                .build();
        go(httpCallback, s.toString(), request);
    }

    /**
     * Posts a multipart form: text fields from map, then one file part per mapFiles entry, named
     * by its key and carrying the file's own name.
     */
    public static void doPostWithFiles(String url,
                                       Map<String, String> map,
                                       Map<String, File> mapFiles,
                                       HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
            return;
        }
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        StringBuffer s = new StringBuffer(url);
        if (map != null) {
            s.append('?');
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Only an empty value is skipped here; the key is not checked.
                if (!TextUtils.isEmpty(value)) {
                    multipartBodyBuilder.addFormDataPart(key, value);
                }
                if (s.charAt(s.length() - 1) != '?') s.append('&');
                s.append(key).append('=').append(value);
            }
        }
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        if (mapFiles != null) {
            for (Map.Entry<String, File> entry : mapFiles.entrySet()) {
                s.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                // Null or missing files are left out of the body but still appear in the logged
                // string.
                if (entry.getValue() != null && entry.getValue().exists()) {
                    MediaType mediaType = MEDIA_TYPE_PNG;
                    // The type is image/png unless the path contains ".jpg": "a.jpg" gets
                    // image/jpg, while "a.jpeg" and "a.JPG" stay image/png.
                    if (entry.getValue().getPath().contains(".jpg")) {
                        mediaType = MEDIA_TYPE_JPG;
                    }
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(mediaType, entry.getValue()));
                }
            }
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        Request request = new Request.Builder().url(url).post(multipartBody).build();
        go(httpCallback, s.toString(), request);
    }

    /**
     * Like doPostWithFiles, but writes each Content-Disposition header by hand and also sends
     * every path in imagepaths as a file part under the one field name given by name, so the
     * server receives them as repeated values of a single field.
     */
    public static void doPostFilesOneName(String url,
                                          Map<String, String> map,
                                          Map<String, File> mapFiles,
                                          List<String> imagepaths,
                                          String name,
                                          HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
            return;
        }
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        StringBuffer s = new StringBuffer(url);
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        if (map != null) {
            s.append('?');
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // A null media type sends the text part with no Content-Type header.
                    multipartBodyBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                            RequestBody.create(null, value));
                }
                if (s.charAt(s.length() - 1) != '?') {
                    s.append('&');
                }
                s.append(key).append('=').append(value);
            }
        }
        if (mapFiles != null) {
            for (Map.Entry<String, File> entry : mapFiles.entrySet()) {
                s.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                if (entry.getValue() != null && entry.getValue().exists()) {
                    MediaType mediaType = MEDIA_TYPE_PNG;
                    if (entry.getValue().getPath().contains(".jpg")) {
                        mediaType = MEDIA_TYPE_JPG;
                    }
                    multipartBodyBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data;name=\"" + entry.getKey() + "\";filename=\"" + entry.getValue().getName() + "\""),
                            RequestBody.create(mediaType, entry.getValue()));
                }
            }
        }
        if (imagepaths != null) {
            for (String path : imagepaths) {
                s.append("&").append(path);
                // Only an empty path is skipped here, without the exists() check used for
                // mapFiles.
                if (!TextUtils.isEmpty(path)) {
                    MediaType mediaType = MEDIA_TYPE_PNG;
                    // The real file name is not sent: each part is called upload.png, or
                    // upload.jpg when the path contains ".jpg".
                    String tempNmame = "upload.png";
                    if (path.contains(".jpg")) {
                        mediaType = MEDIA_TYPE_JPG;
                        tempNmame = "upload.jpg";
                    }
                    multipartBodyBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data;name=\"" + name + "\";filename=\"" + tempNmame + "\""),
                            RequestBody.create(mediaType, new File(path)));
                }
            }
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        Request request = new Request.Builder().url(url).post(multipartBody).build();
        go(httpCallback, s.toString(), request);
    }

    /**
     * Serializes map with fastjson into one JSON object and posts it with TYPE_JSON; the logged
     * string is url and JSON joined with no separator, e.g. url{"a":"1"}.
     */
    public static void doPostJson(final String url, Map<String, String> map, final HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
            return;
        }
        String json = JSONObject.toJSONString(map);
        RequestBody body = RequestBody.create(TYPE_JSON, json);
        StringBuffer s = new StringBuffer(url);
        Request request = new Request.Builder()
                .url(url).post(body)
                .build();
        go(httpCallback, url + json, request);
    }

    /**
     * One anonymous Callback per call; its rm field is shared between its two methods, while
     * onFailure and the catch block use local variables of the same name.
     */
    private static void go(final HttpCallback httpCallback, final String s, Request request) {
        client.newCall(request).enqueue(new Callback() {
            ResponseModel rm = null;

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                L.i("http request url-->" + s);
                L.i("http request fail");
                ResponseModel rm = new ResponseModel();
                rm.setMessage("网络异常");
                rm.setCode("-1111");
                // A transport failure, such as no connection or a timeout, still reaches
                // httpCallback.over, with code "-1111" and the network-error message.
                httpCallback.over(rm);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. It is read fully into memory here, before
                // parsing; a body cut off while reading is a transport failure.
                String rStr;
                try {
                    rStr = response.body().string();
                } catch (IOException e) {
                    // Routing the read error through onFailure gives a cut-off body the same
                    // "-1111" result as a failed connection.
                    onFailure(call, e);
                    return;
                }
                L.i("http request url-->" + s);
                L.j(rStr);
                try {
                    // The reply must be a JSON object: a top-level array, HTML or empty text
                    // throws JSONException and is reported as "-1100". The HTTP status is not
                    // read, so any body that parses as a JSON object is handled the same way.
                    rm = new ResponseModel(new org.json.JSONObject(rStr));
                    if (rm == null) {
                        L.i("返回null-->" + rStr);
                        ResponseModel rm = new ResponseModel();
                        rm.setCode("-1110");
                        httpCallback.over(rm);
                    }
                    // Replies with any code reach over, so callers must test rm.isOk() themselves.
                    if (rm.isOk()) {
                        L.i("返回ok-->" + rStr);
                        httpCallback.over(rm);
                    } else {
                        if (httpCallback != null) {
                            L.i("返回不是null-->" + rStr);
                            httpCallback.over(rm);
                        }
                    }
                } catch (JSONException e) {
                    ResponseModel rm = new ResponseModel();
                    rm.setCode("-1100");
                    rm.setMessage("服务器异常");
                    httpCallback.over(rm);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the single result of a request; over is called on an OkHttp worker thread, not the
     * Android main thread.
     */
    public interface HttpCallback {
        void over(ResponseModel rm);
    }
}
