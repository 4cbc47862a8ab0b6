package com.dalbevo.calculator.utils;

import com.dalbevo.calculator.models.GSTFillingResponse;
import com.dalbevo.calculator.models.GSTVerificationResponse;

import h.b_2;
import h.w.f_2;
import h.w.k;
import h.w.t;

public interface ApiInterface {

    /**
     * Key is fixed in the annotation, so changing ApiClient.API_KEY does not affect these
     * requests.
     */
    @k("apiKey: YOUR_API_KEY")
    @f_2("api/search")
    b_2<GSTVerificationResponse> getGSTINDetails(@t("gstin") String gstin);

    /**
     * Same gstin query shape as search, but reads the filing status.
     */
    @k("apiKey: YOUR_API_KEY")
    @f_2("api/returnstatus")
    b_2<GSTFillingResponse> getGSTINFillingDetails(@t("gstin") String gstin);
}
