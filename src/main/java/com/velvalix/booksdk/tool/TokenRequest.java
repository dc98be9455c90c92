package com.velvalix.booksdk.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velvalix.booksdk.PreferenceUtil;
import com.velvalix.booksdk.RJBookManager;
import com.velvalix.booksdk.bean.TokenBean;
import com.velvalix.booksdk.net.NetUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gets a user's access token for the platform and keeps it with its expiry; made and sent at
 * construction, answered through callBack or failBack on the main thread.
 */
public abstract class TokenRequest {
    private final Handler main = new Handler(Looper.getMainLooper());

    public TokenRequest(final Context context, final String userId) {
        FormBody body = new FormBody.Builder()
                .add("plantform_key", RJBookManager.platformKey)
                .add("device_id", new DeviceUuidFactory(context).getDeviceUuid().toString())
                .build();
        Request request = new Request.Builder().url(NetUtils.getBaseRequestUrl(userId) + "/token.json").post(body).build();
        NetUtils.getOkHttpClient(context).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("9999", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    String errcode = json.getString("errcode");
                    if (!"110".equals(errcode)) {
                        fail(errcode, json.optString("errmsg"));
                        return;
                    }
                    final TokenBean token = new Gson().fromJson(text, TokenBean.class);
                    PreferenceUtil.saveToken(context, userId, token.access_token,
                            System.currentTimeMillis() + token.expires_in * 1000);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack(token);
                        }
                    });
                } catch (Exception e) {
                    fail("9999", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void fail(final String errcode, final String errmsg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                failBack(errcode, errmsg);
            }
        });
    }

    public abstract void callBack(TokenBean result);

    public abstract void failBack(String errcode, String errmsg);
}
