package com.mivitia.user.api.files;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UrlFile {
    // The backend's address: this machine unless the setting "mivitia.api" names another.
    public static final String BASE_URL = System.getProperty("mivitia.api", "http://localhost:8085/");
    private static UrlFile instance1;
    private final Api myApi1;

    private UrlFile() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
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
