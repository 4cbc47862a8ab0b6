/*
 * Lazily builds one shared Retrofit instance for BASE_URL on top of an OkHttp client with fixed
 * timeouts and full body logging. The same class keeps a single static progress dialog that
 * showProgress opens and dismissProgress closes.
 */
package com.dalbevo.calculator.utils;

import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Built on the first getClient call and reused afterwards, so a later change to BASE_URL has
     * no effect on it.
     */
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private static SweetAlertDialog pDialog;

    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Not final, so a run can point the app at another server before the first call.
     */
    public static String BASE_URL = "https://taxpayer.irisgst.com/";

    public static void dismissProgress(){
        // The null check covers a call made before any showProgress; isShowing skips a dialog that
        // is already closed.
        if(pDialog!=null && pDialog.isShowing())
            pDialog.dismissWithAnimation();
    }

    /* Main API client with interceptor for logging */
    public static Retrofit getClient() {
        if (retrofit == null) {
            // Retrofit asks converters in the order added: scalars first answers for String and
            // primitive types, and Gson, which accepts any type, takes the model classes, so Gson
            // must stay last.
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .client(getRequestHeader())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /* Builds the HTTP client with timeouts and body logging */
    private static OkHttpClient getRequestHeader() {
        HttpLoggingInterceptor loggingInt = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and full bodies for every call.
        loggingInt.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Connect and write wait up to 20 seconds and read up to 30; the result is also kept in
        // the static okHttpClient field.
        return okHttpClient = httpClient.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInt)
                .build();
    }


    public static void showProgress(Context context, String msg) {

        // Replaces the stored reference on each call, so dismissProgress only reaches the most
        // recent dialog.
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(msg);
        // Not cancelable, so the back key cannot close it and only dismissProgress does.
        pDialog.setCancelable(false);
        pDialog.show();
    }

}
