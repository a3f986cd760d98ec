package com.mivitia.user.api.files;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UrlFile {
    // The backend's address: this machine unless the setting "mivitia.api" names another.
    public static final String BASE_URL = System.getProperty("mivitia.api", "http://localhost:8085/");
    private static UrlFile instance1;
    private final Api myApi1;

    private UrlFile() {
        OkHttpClient client = new OkHttpClient.Builder()
                // an HTTP error status has no body to read: the call fails, as a network error does
                .addInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    return response;
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks run on the main thread, as Retrofit does on Android
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        myApi1 = retrofit.create(Api.class);
    }

    public static synchronized UrlFile getInstance1() {
        if (instance1 == null) {
            instance1 = new UrlFile();
        }
        return instance1;
    }

    public Api getMyApi1() {
        return myApi1;
    }
}
