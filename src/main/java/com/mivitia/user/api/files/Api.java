/*
 * Retrofit interface for the backend. Each method maps to a path relative to UrlFile's base URL:
 * the GET calls take no parameters, and the POST calls send form-encoded fields named by @Field.
 * Screens enqueue the returned Call objects, and Gson parses the replies into the response
 * classes.
 */
package com.mivitia.user.api.files;

import com.mivitia.user.api.response.AddMoney;
import com.mivitia.user.api.response.Admin;
import com.mivitia.user.api.response.History;
import com.mivitia.user.api.response.KgGames;
import com.mivitia.user.api.response.Notice;
import com.mivitia.user.api.response.PlayKgGames;
import com.mivitia.user.api.response.Profile;
import com.mivitia.user.api.response.Rates;
import com.mivitia.user.api.response.Register;
import com.mivitia.user.api.response.StarGames;
import com.mivitia.user.api.response.TimesNowKg;
import com.mivitia.user.api.response.UserLogin;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {
    /**
     * vcode carries the app's version code along with the credentials and the device identity.
     */
    @FormUrlEncoded
    @POST("usrLogin")
    Call<UserLogin> usrLogin(@Field("mob") String mob, @Field("pass") String pass, @Field("token") String token,
                             @Field("sessid") String sessid, @Field("devid") String devid, @Field("vcode") String versionCode);

    @GET("getAdmin")
    Call<Admin> getAdmin();

    @GET("getKgGames")
    Call<List<KgGames>> getKgGames();

    @GET("getStarGames")
    Call<List<StarGames>> getStarGames();

    @FormUrlEncoded
    @POST("checkUser")
    Call<AddMoney> checkUser(@Field("mob") String mob);

    /**
     * Fields are posted as name, mob, pass, devid, email, token and sessid; OTPActivity passes an
     * empty email.
     */
    @FormUrlEncoded
    @POST("registerUser")
    Call<Register> registerUser(@Field("name") String name, @Field("mob") String mob, @Field("pass") String pass,
                                @Field("devid") String devid, @Field("email") String email, @Field("token") String token,
                                @Field("sessid") String sessid);

    @FormUrlEncoded
    @POST("createKey")
    Call<AddMoney> createKey(@Field("mob") String mob);

    /**
     * Checks a key for a mobile; OTPActivity treats status "true" as a match.
     */
    @FormUrlEncoded
    @POST("dcreateKey")
    Call<AddMoney> dcreateKey(@Field("mob") String mob, @Field("key") String key);

    @FormUrlEncoded
    @POST("changePassword")
    Call<AddMoney> changePassword(@Field("mob") String mob, @Field("pass") String pass);

    @FormUrlEncoded
    @POST("getWallet")
    Call<UserLogin> getWallet(@Field("mob") String mob);

    /**
     * The whole bet list travels as one JSON string in the single field "json".
     */
    @FormUrlEncoded
    @POST("gamesDelete")
    Call<PlayKgGames> gamesDelete(@Field("json") String json);

    @FormUrlEncoded
    @POST("timesNowKg")
    Call<TimesNowKg> timesNowKg(@Field("id") String id);

    /**
     * The three history calls take only the mobile and return rows of the same History shape.
     */
    @FormUrlEncoded
    @POST("bidHistory")
    Call<List<History>> bidHistory(@Field("mob") String mob);

    @FormUrlEncoded
    @POST("winHistory")
    Call<List<History>> winHistory(@Field("mob") String mob);

    @FormUrlEncoded
    @POST("transactions")
    Call<List<History>> transactions(@Field("mob") String mob);

    @GET("getRates")
    Call<List<Rates>> getRates();

    @GET("getNotices")
    Call<List<Notice>> getNotices();

    @FormUrlEncoded
    @POST("getProfile")
    Call<Profile> getProfile(@Field("mob") String mob);
}
