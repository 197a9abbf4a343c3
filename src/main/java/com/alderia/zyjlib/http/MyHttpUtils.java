/*
 * Static helpers that send HTTP POST requests as URL-encoded forms, multipart forms with files, or
 * JSON, all through one shared OkHttpClient whose cookie jar keeps each host's last received
 * cookies, plus a helper that plays an audio URL on a given MediaPlayer. Each asynchronous sender
 * builds a request body and, separately, a readable string of the URL and parameters used only for
 * logging, then hands both to go, which enqueues the call and passes the response body text, or a
 * fixed error text on failure, to HttpCallback.over(String). postSyn is the one blocking variant
 * and returns the body directly.
 */
package com.alderia.zyjlib.http;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alderia.zyjlib.base.LibBaseApplication;
import com.alderia.zyjlib.model.ResponseModel;
import com.alderia.zyjlib.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 
 * http工具类
 * 
 */

public class MyHttpUtils {

    private static CacheControl cacheControl = CacheControl.FORCE_NETWORK;

    private static Cache cache = new Cache(LibBaseApplication.context.getCacheDir(), 1024 * 1024);
    // 第一个参数是缓存路径,第二个参数是设置缓存的大小

    private static OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {

        // Holds, per host, only the list last passed to saveFromResponse and returns it for
        // requests to that host. Before that it returns an empty list.
        private final Map<String, List<Cookie>> cookies = new HashMap<>();

        // Replaces rather than merges the host's stored list; both methods are synchronized
        // because the one map is shared by every call made through the client, and calls can run
        // on several threads at once.
        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            this.cookies.put(url.host(), cookies);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> hostCookies = cookies.get(url.host());
            return hostCookies != null ? hostCookies : new ArrayList<Cookie>();
        }

    }).build();

    /**
     * JSON media type with UTF-8, used for the body built in doPostJson.
     */
    public static final MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    

    /**
     * Private so the class is used only through its static members.
     */
    private MyHttpUtils() {
    }
    
    /**
     * Disables v while the clip plays and enables it again on completion, on an error the player
     * reports, or when setting up the source throws; if mp is null only a log line is written and
     * v stays disabled.
     */
    public static void playVoice(final String url , MediaPlayer mp , final View v){
    	v.setClickable(false);
    	L.i("播放音频地址-->"+url);
    	if (mp == null) {
			L.i("Dcg MediaPlayer is null");
		} else {
			// reset returns the player to its idle state, which setDataSource requires whatever
			// clip it held before.
			mp.reset();
			try {
				mp.setDataSource(url);
				// Preparation runs in the background and playback starts only from onPrepared, so
				// this method returns before any sound plays.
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
						// Returning false makes the player also call the completion listener,
						// which enables v again.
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
     * post请求
     * 
     * @param url
     *            地址
     * @param map
     * @param httpCallback
     */
    public static void doPost(String url, Map<String, String> map,
                              HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            // s only feeds the log line in go; the request itself goes to the plain url with the
            // parameters in the body.
            StringBuffer s = new StringBuffer(url);
            if (map != null) {
                // Trace for map {a=1, b=""} iterated in that order: s becomes url, newline,
                // "?a=1", newline, "&b=", so the empty value is logged although the form leaves it
                // out, and a null value logs as "null".
                s.append('\n').append('?');
                Iterator<Entry<String, String>> iterator = map.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Empty and null values are left out of the form entirely, so the server sees
                    // no field for that key.
                    if (!TextUtils.isEmpty(value)) {
                        builder.add(key, value);
                    }
                    if (s.charAt(s.length() - 1) != '?') {
                        s.append('\n').append('&');
                    }
                    s.append(key).append('=').append(value);
                }
            }

            FormBody body = builder.build();
            final Request request = new Request.Builder().url(url).post(body)
                    .build();
            go(httpCallback, s.toString(), request);
        }
    }

    /**
     * post请求
     *
     * @param url
     *            地址
     * @param map
     * @param listKey
     * @param list
     * @param httpCallback
     */
    public static void doPost(String url, Map<String, String> map,String listKey,ArrayList<String> list,
                              HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            StringBuffer s = new StringBuffer(url);
            if (map != null) {
                // Same log string as the other overload, but on one line without the newlines.
                s.append('?');
                Iterator<Entry<String, String>> iterator = map.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
					// Unlike the other overload, every entry is added, empty values included; only a
					// null value, which the form cannot hold, is left out.
					if (value != null) {
						builder.add(key, value);
					}
                    if (s.charAt(s.length() - 1) != '?') {
                        s.append('&');
                    }
                    s.append(key).append('=').append(value);
                }
            }
            // The list is sent only with a non-empty listKey, as one form field per element, all
            // under that same name and in list order.
            if(list!=null&&!TextUtils.isEmpty(listKey)){
                for (String str:list
                        ) {
                    builder.add(listKey, str);
                    if(map==null){
                        s.append("?");
                    }
                    if (s.charAt(s.length() - 1) != '?') {
                        s.append('&');
                    }
                    s.append(listKey).append('=').append(str);
                }
            }

            FormBody body = builder.build();
            final Request request = new Request.Builder().url(url).post(body)
                    .build();
            go(httpCallback, s.toString(), request);
        }
    }

    /**
     * post请求 提交文件
     * 
     * @param url
     * @param map
     * @param mapFiles
     * @param httpCallback
     */
    public static void doPostWithFiles(String url, Map<String, String> map,
                                       Map<String, File> mapFiles, HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
        } else {
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
            multipartBodyBuilder.setType(MultipartBody.FORM);// 表单类型

            StringBuffer s = new StringBuffer(url);
            if (map != null) {
                s.append('?');
                Iterator<Entry<String, String>> iterator = map.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        multipartBodyBuilder.addFormDataPart(key, value);// 将文本内容放到表单中
                    }
                    if (s.charAt(s.length() - 1) != '?') {
                        s.append('&');
                    }
                    s.append(key).append('=').append(value);
                }
            }
            // 存放多张图片
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            if (mapFiles != null) {
                Iterator<Entry<String, File>> iterator = mapFiles.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Entry<String, File> entry = iterator.next();
                    // Every file entry is logged with its path, including null or missing files
                    // that the body then leaves out.
                    s.append("&").append(entry.getKey()).append("=")
                            .append(entry.getValue());
                    // Only files that exist become parts, each named by its key and carrying the
                    // file's own name as filename.
                    if (entry.getValue() != null && entry.getValue().exists()) {
                        MediaType mediaType = MEDIA_TYPE_PNG;
                        // The type comes from a case-sensitive search of the whole path: "a.jpg"
                        // and "a.jpg.bak" go as image/jpg, while "a.JPG" or "a.jpeg" go as
                        // image/png.
                        if (entry.getValue().getPath().contains(".jpg")) {
                            mediaType = MEDIA_TYPE_JPG;
                        }
                        multipartBodyBuilder.addFormDataPart(entry.getKey(),
                                entry.getValue().getName(),
                                RequestBody
                                        .create(mediaType, entry.getValue()));
                    }
                }
            }
            MultipartBody multipartBody = multipartBodyBuilder.build();
            final Request request = new Request.Builder().url(url)
                    .post(multipartBody).build();
            go(httpCallback, s.toString(), request);
        }
    }
    /**
     * post请求 提交文件
     *
     * @param url
     * @param map
     * @param filesKey
     * @param filesValue
     * @param httpCallback
     */
    public static void doPostWithFiles(String url, Map<String, String> map,
                                       List<String> filesKey,List<File> filesValue, HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
        } else {
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
            multipartBodyBuilder.setType(MultipartBody.FORM);// 表单类型

            StringBuffer s = new StringBuffer(url);
            if (map != null) {
                s.append('?');
                Iterator<Entry<String, String>> iterator = map.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        multipartBodyBuilder.addFormDataPart(key, value);// 将文本内容放到表单中
                    }
                    if (s.charAt(s.length() - 1) != '?') {
                        s.append('&');
                    }
                    s.append(key).append('=').append(value);
                }
            }
            // 存放多张图片
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            if(filesKey!=null&&filesValue!=null&&!filesValue.isEmpty()){
                // Keys and files are paired by index and the key count drives the loop: filesValue
                // needs at least as many elements as filesKey, extra files are ignored, and no
                // file is checked for existence before it is attached.
                int len=filesKey.size();
                for (int i = 0; i < len; i++) {
                    s.append("&").append(filesKey.get(i)).append("=")
                            .append(filesValue.get(i).getName());
                    if (filesKey!=null&&filesValue!=null) {
                        MediaType mediaType = MEDIA_TYPE_PNG;
                        // Here the type comes from the file name alone, with the same
                        // case-sensitive ".jpg" test as the map overload.
                        if (filesValue.get(i).getName().contains(".jpg")) {
                            mediaType = MEDIA_TYPE_JPG;
                        }
                        multipartBodyBuilder.addFormDataPart(filesKey.get(i),
                                filesValue.get(i).getName(),
                                RequestBody

                                        .create(mediaType, filesValue.get(i)));
                    }
                }
            }else if (filesKey!=null&&!filesKey.isEmpty()) {
                // With no files, one empty image/jpg part is sent under the first key, if there is
                // one.
                multipartBodyBuilder.addFormDataPart(filesKey.get(0), "",
                        RequestBody
                                .create(MEDIA_TYPE_JPG, ""));
            }
            MultipartBody multipartBody = multipartBodyBuilder.build();
            final Request request = new Request.Builder().url(url)
                    .post(multipartBody).build();
            go(httpCallback, s.toString(), request);
        }
    }

    /**
     * post json数据
     * 
     * @param url
     * @param map
     * @param httpCallback
     */
    public static void doPostJson(String url, Map<String, String> map,
                                  HttpCallback httpCallback) {
        if (url == null) {
            L.e("url error");
        } else {

            // The whole map becomes one JSON object sent as the body; the log line is the url with
            // the JSON text appended directly after it.
            String json = JSONObject.toJSONString(map);
            RequestBody body = RequestBody.create(TYPE_JSON, json);
            StringBuffer s = new StringBuffer(url);
            final Request request = new Request.Builder().url(url).post(body)
                    .build();
            go(httpCallback, url + json, request);
        }
    }

    /**
     * 同步
     *
     * @param url
     * @param map
     * @return
     */
    public static String postSyn(String url, Map<String, String> map) {
        // Blocks the calling thread until the whole body is read, so it cannot run on Android's
        // main thread; map must not be null.
        FormBody.Builder builder = new FormBody.Builder();
        Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody body = builder.build();
        final Request request = new Request.Builder().url(url).post(body)
                .build();
        // Any failure while sending or reading is logged and turns into a null result; a response
        // with an HTTP error status still returns its body text.
        try {
            return client.newCall(request).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 封装请求回调方法
     *
     * @param httpCallback
     * @param s
     * @param request
     */
    private static void go(final HttpCallback httpCallback, final String s,
                           Request request) {
        // enqueue returns at once and OkHttp runs both callbacks on its own worker thread, so
        // anything over does with views has to be moved to the main thread by the caller.
        client.newCall(request).enqueue(new Callback() {
            ResponseModel rm = null;

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                L.i("http request url-->" + s);
                L.i("http request fail");
                // Failure goes through the same over(String) as a real body, so the callback can
                // tell the two apart only by the text.
                httpCallback.over("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // Every response, whatever its HTTP status, is handed on as its body text. Only
                // over(String) is ever called here; a body cut off while reading is a failure.
                String rStr;
                try {
                    rStr = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                L.i("http request url-->" + s);
                L.i("http response-->" + rStr);
                httpCallback.over(rStr);

            }
        });
    }

    /**
     * http请求回调方法
     *
     */
    public interface HttpCallback {

        void over(ResponseModel responseModel);

        /**
         * Receives the raw body text, with no parsing and no status check, or the fixed failure
         * message from go.
         */
        void over(String response);

    }

}
