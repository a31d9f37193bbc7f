/*
 * Reads an HLS master playlist over HTTP and builds a map from each variant's height to its width,
 * height and absolute URL. It also asks PlayApi for a video's play URLs and fills in the first
 * returned Play with CDN host, CDN IP, log id and a timestamp. Both paths report asynchronously
 * through their callbacks, and playlist parsing runs on the OkHttp callback thread. One lazily
 * built instance, reached through getInstance, holds one shared OkHttpClient that getHttpClient
 * creates on first use.
 */
package cn.jiguang.junion.hls;

import android.text.TextUtils;

import cn.jiguang.junion.api.PlayApi;
import cn.jiguang.junion.callback.ResultCallback;
import cn.jiguang.junion.common.util.AppContext;
import cn.jiguang.junion.data.entity.Play;
import cn.jiguang.junion.data.entity.PlayUrlList;
import cn.jiguang.junion.data.net.CdnResolver;
import cn.jiguang.junion.data.net.DataCallback;
import cn.jiguang.junion.player.ylplayer.UrlCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlaylistResolver {

    private static PlaylistResolver instance = null;
    /**
     * Created by getHttpClient on first use and reused for every playlist request after that.
     */
    private OkHttpClient httpClient;
    private static String preloadTag = "jg_PAYER_PRELOAD";

    private PlaylistResolver() {}

    public static PlaylistResolver getInstance() {

        // The outer test skips the lock once the instance exists, and the inner test keeps two
        // threads racing past the first check from each building an instance.
        if (PlaylistResolver.instance == null) {
            synchronized (PlaylistResolver.class) {
                if (PlaylistResolver.instance == null) {
                    PlaylistResolver.instance = new PlaylistResolver();
                }
            }
        }

        return PlaylistResolver.instance;
    }

    private static String baseUrl = "";

    // 加载视频分辨率信息
    public void loadResolutions(String playerUrl, final ResultCallback<HashMap<String, ResolutionInfo>> callback) {
        // Relative variant URIs are resolved against the playlist's directory
        final String parentUrl = playerUrl.substring(0, playerUrl.lastIndexOf("/"));

        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(playerUrl).build();
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A network failure reaches the caller as a null result, not as an empty map.
                callback.onResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    HashMap<String, ResolutionInfo> hashMap = new HashMap<>();
                    // Sized to the bytes of "#EXTM3U\n" so the first read can be compared with
                    // that header as a whole.
                    byte[] headerBuffer = new byte["#EXTM3U\n".getBytes().length];
                    InputStream inputStream = response.body().byteStream();
                    StringBuffer stringBuffer = new StringBuffer();
                    byte[] buffer = new byte[1];
                    String key = null;
                    // If the stream is empty or starts with anything else, parsing is skipped and
                    // the callback still receives the empty map.
                    if (inputStream.read(headerBuffer) != -1) {
                        String header = new String(headerBuffer);
                        if (header.equals("#EXTM3U\n")) {
                            int n;
                            // Reads one byte per call and casts it straight to a char, so only
                            // single-byte characters come through unchanged.
                            while ((n = inputStream.read(buffer)) != -1 || stringBuffer.length() > 0) {
                                char c = n == -1 ? '\n' : (char) buffer[0];
                                // Lines end at '\n'; a final line without a trailing newline is
                                // handled as if it had one.
                                if (c == '\n') {
                                    String line = stringBuffer.toString();
                                    // An #EXTINF tag marks a media playlist of segments rather
                                    // than a list of variants, so reading stops and the variants
                                    // found so far are returned.
                                    if (line.startsWith("#EXTINF")) {
                                        response.close();
                                        break;
                                    } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                                        // Example:
                                        // "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360"
                                        // splits into "BANDWIDTH=800000" and "RESOLUTION=640x360",
                                        // and the second gives key "360", width 640 and height
                                        // 360.
                                        line = line.replace("#EXT-X-STREAM-INF:", "");
                                        String[] items = line.split(",");
                                        for (String item : items) {
                                            if (item.startsWith("RESOLUTION=")) {
                                                item = item.replace("RESOLUTION=", "");
                                                String[] wh = item.split("x");
                                                key = wh[1];
                                                ResolutionInfo resolutionInfo = new ResolutionInfo();
                                                resolutionInfo.height = Integer.parseInt(wh[1]);
                                                resolutionInfo.width = Integer.parseInt(wh[0]);
                                                // Two variants with the same height share a key, so
                                                // the later one replaces the earlier entry.
                                                hashMap.put(key, resolutionInfo);
                                                break;
                                            }
                                        }
                                    } else if (!line.startsWith("#") && key != null) {
                                        ResolutionInfo resolutionInfo = null;
                                        if (line.startsWith("http")) {
                                            resolutionInfo = hashMap.get(key);
                                        } else {
                                            resolutionInfo = hashMap.get(key);
                                            // A relative line such as "360p.m3u8" gets parentUrl
                                            // and a slash put in front of it, which places it in
                                            // the master playlist's directory.
                                            line = parentUrl + "/" + line;
                                        }
                                        resolutionInfo.url = line;
                                        key = null;
                                    }
                                    // The line buffer is reset after every newline, whatever kind
                                    // of line it held.
                                    stringBuffer = new StringBuffer();
                                } else {
                                    stringBuffer.append(c);
                                }
                            }
                        }
                    }
                    // The map may be empty, while a null result means a network failure or an
                    // exception during parsing, such as a non-numeric resolution.
                    callback.onResult(hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(null);
                } finally {
                    // Closes the response on every path, including when parsing throws.
                    response.close();
                }
            }
        });
    }

    public void loadPlayUrl(String playerId, final UrlCallback callback) {
        // A null callback makes the call a no-op, and no request is sent.
        if (callback == null) {
            return;
        }

        int bitrate = 0;
        PlayApi.INSTANCE.requestPlayUrl(playerId, bitrate, new DataCallback<PlayUrlList>() {
            @Override
            public void onSuccess(PlayUrlList data) {
                // When the list is null or empty, onError is called.
                if (data != null && data.getBitrates() != null) {
                    if (!data.getBitrates().isEmpty()) {
                        // Only the first Play is used, and the callback receives that same object
                        // after it has been filled in.
                        Play play = data.getBitrates().get(0);
                        String originalUri = play.getUri();
                        // CdnResolver derives a host from the URI and then a CDN IP from that
                        // host. The IP is set only when it is non-empty.
                        String host = CdnResolver.getInstance(AppContext.get()).getHost(originalUri);
                        String realUri = originalUri;
                        play.setRealUri(realUri);
                        play.setHost(host);
                        String cdnIp = CdnResolver.getInstance(AppContext.get()).getCdnIp(host);
                        if (!TextUtils.isEmpty(cdnIp)) {
                            play.setCdnIp(cdnIp);
                        }
                        play.setLogid(data.getLogid());
                        // Records when this URL was resolved, in milliseconds since the epoch.
                        play.lastTime = System.currentTimeMillis();

                        callback.onResult(data.getBitrates().get(0));
                        return;
                    }
                }
                callback.onError("empty play url list");
            }

            @Override
            public void onError(int code, String msg, String message) {
                // Only the third argument is forwarded; the code and the second argument are
                // dropped.
                callback.onError(message);
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls build only one client. Connects time out after
     * 15 s and reads and writes after 10 s, with retries on connection failure.
     */
    public synchronized OkHttpClient getHttpClient() {

        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .build();
        }

        return this.httpClient;
    }
}
