/*
 * Retrofit endpoints resolved against ApiClient.BASE_URL, each sending the gstin as a query
 * parameter plus a fixed apiKey header. Gson parses the replies into the response models.
 */
package com.dalbevo.calculator.utils;

import com.dalbevo.calculator.models.GSTFillingResponse;
import com.dalbevo.calculator.models.GSTVerificationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiInterface {

    @Headers("apiKey: YOUR_API_KEY")
    @GET("api/search")
    Call<GSTVerificationResponse> getGSTINDetails(@Query("gstin") String gstin);

    @Headers("apiKey: YOUR_API_KEY")
    @GET("api/returnstatus")
    Call<GSTFillingResponse> getGSTINFillingDetails(@Query("gstin") String gstin);
}
