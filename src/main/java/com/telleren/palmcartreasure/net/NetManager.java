/*
 * Turns an api interface into a working Retrofit service. create reads the interface's public
 * static BASE_URL by reflection, passes it through resolve, and takes a cached Retrofit for the
 * resolved URL or builds a new one. Every Retrofit shares one OkHttpClient with a 15 s connect
 * timeout and 30 s read and write timeouts, so they also share its connection pool. The singleton
 * is made lazily with double-checked locking, and the cache is guarded by the synchronized
 * retrofit method.
 */
package com.telleren.palmcartreasure.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the api package. Each service names its server in a BASE_URL
 * constant; that URL goes through {@link #resolve(String)}, so the system property
 * "palmcartreasure.server" (e.g. "http://127.0.0.1:40123") sends every service to another server.
 * Services return rx.Observable (RxJava 1) or a plain Call, and read JSON with Gson.
 */
public class NetManager {

    /**
     * System property holding the scheme, host and port that replace those of every BASE_URL.
     */
    public static final String SERVER_PROPERTY = "palmcartreasure.server";

    /**
     * volatile makes sure a thread that sees a non-null instance in the unlocked check also sees
     * it fully constructed.
     */
    private static volatile NetManager instance;

    private final OkHttpClient client;
    /**
     * One Retrofit per resolved base URL.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private NetManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static NetManager getInstance() {
        // The first check skips the lock once the instance exists, and the second stops two
        // threads that both passed the first check from building two managers.
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the service, bound to its BASE_URL constant as resolved at this call.
     */
    public <T> T create(Class<T> service) {
        // The property is read on each call, so changing it only affects services created
        // afterwards; a service created earlier keeps its old server.
        return retrofit(resolve(baseUrlOf(service))).create(service);
    }

    /**
     * Replaces the scheme, host and port of the URL with those of the "palmcartreasure.server"
     * property when it is set; path and query stay. Without the property, or for a URL that is not
     * http(s), the URL is returned unchanged.
     */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A blank property counts as unset.
        if (url == null || server == null || server.trim().isEmpty()) {
            return url;
        }
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, and
        // in that case the original string is kept.
        HttpUrl source = HttpUrl.parse(url);
        HttpUrl target = HttpUrl.parse(server.trim());
        if (source == null || target == null) {
            return url;
        }
        // The port comes from the target; with none given, HttpUrl uses the scheme default (80 or
        // 443), and toString leaves a default port out.
        return source.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    private synchronized Retrofit retrofit(String baseUrl) {
        // The key is the resolved URL, so services whose BASE_URLs resolve to the same string
        // share one Retrofit.
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // Call.enqueue callbacks run on the main thread, as Retrofit does on Android.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static String baseUrlOf(Class<?> service) {
        try {
            // getField only sees public fields, which includes interface constants; the null
            // receiver works because the constant is static.
            Field field = service.getField("BASE_URL");
            return (String) field.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(service.getName() + " declares no BASE_URL", e);
        }
    }
}
