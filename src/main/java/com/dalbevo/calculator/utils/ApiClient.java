package com.dalbevo.calculator.utils;

import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.j;

import f.b0;

import h.s;
import h.v.a.a;
import h.v.b.k;

import java.util.concurrent.TimeUnit;

/**
 * Static holder sharing one HTTP stack and one progress dialog across the app.
 */
public class ApiClient {

    private static s retrofit;
    private static b0 okHttpClient;
    /**
     * Only the most recent dialog is kept; a second showProgress replaces the reference, so
     * dismissProgress can no longer close the first.
     */
    private static j pDialog;

    public static final String API_KEY = "YOUR_API_KEY";
    public static final String BASE_URL = "https://taxpayer.irisgst.com/";

    public static void dismissProgress(){
        if(pDialog!=null && pDialog.isShowing())
            pDialog.f();
    }

    /* Main API client with interceptor for logging */
    public static s getClient() {
        // Built lazily once; later calls reuse it, so BASE_URL and client settings are fixed after
        // the first call.
        if (retrofit == null) {
            retrofit = new s.b_2().b(BASE_URL)
                    .f(getRequestHeader())
                    .a(k.f())
                    .a(a.f())
                    .d();
        }
        return retrofit;
    }

    /* Builds the HTTP client with timeouts and body logging */
    private static b0 getRequestHeader() {
        f.l0.a loggingInt = new f.l0.a();
        loggingInt.d(f.l0.a.a_2.BODY);

        b0.a httpClient = new b0.a();

        // 20 s connect, 20 s write and 30 s read timeouts; the logger prints full bodies.
        return okHttpClient = httpClient.c(20, TimeUnit.SECONDS)
                .G(20, TimeUnit.SECONDS)
                .F(30, TimeUnit.SECONDS)
                .a(loggingInt)
                .b();
    }


    public static void showProgress(Context context, String msg) {

        pDialog = new j(context, 5);
        pDialog.h().a(Color.parseColor("#A5DC86"));
        pDialog.q(msg);
        // Not cancelable, so only dismissProgress closes it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

}
