/*
 * Declares the Retrofit endpoint that fetches the app's initial data, passing any caller-supplied
 * request headers.
 */
package galsavel.newaddons.armor;

import galsavel.newaddons.armor.model.Data;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface Api {

    @GET("/api/v2/initial-request")
    Call<Data> getData(@HeaderMap Map<String, String> headers);

}
