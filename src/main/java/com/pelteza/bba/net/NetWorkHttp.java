package com.pelteza.bba.net;

import com.pelteza.bba.app.Constent;
import com.pelteza.bba.utlis.SharedPreferencesHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService of the app on Constent.BASE_URL. Every request carries the user's
 * token as the Authorization header.
 */
public class NetWorkHttp {

    private static volatile ApiService apiService;

    public static ApiService getApi() {
        if (apiService == null) {
            synchronized (NetWorkHttp.class) {
                if (apiService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new TokenInterceptor())
                            .build();
                    apiService = new Retrofit.Builder()
                            .baseUrl(Constent.BASE_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * Token is read on every request, so a login or logout takes effect at once. Constent.TOKEN
     * comes first; after a restart it is empty and the stored "token" is used.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = Constent.TOKEN;
            if (token == null || token.length() == 0) {
                token = SharedPreferencesHelper.getInstance().getData("token", "") + "";
            }
            Request.Builder builder = chain.request().newBuilder();
            if (token.length() > 0) {
                builder.header("Authorization", token);
            }
            return chain.proceed(builder.build());
        }
    }
}
