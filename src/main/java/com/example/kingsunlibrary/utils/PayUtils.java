/*
 * Sends an encrypted pay-verification request and reports the outcome through a ShowMessage
 * callback. Pay stores the context and ids, encrypts a timestamped info string, and posts {Key,
 * Info} on an HttpPostThread named "pay" that replies to mHandler. The handler branches on
 * msg.what and on the bundle's "Function" string. For "pay" it decrypts the reply into a Catalogue
 * and reports success or failure from IsVip. The callback field is static, so it is shared by
 * every instance and by goPay. It must be set before replies arrive, or they are dropped without
 * notice.
 */
package com.example.kingsunlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.kingsunlibrary.EnAndDescryption.DownloadKey;
import com.example.kingsunlibrary.EnAndDescryption.Encryptor;
import com.example.kingsunlibrary.LibMain.LibMainActivity;
import com.example.kingsunlibrary.application.DataCleaner;
import com.example.kingsunlibrary.application.Kingsun;
import com.example.kingsunlibrary.dao.Catalogue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    Context context;
    String courseId;
    String userId;
    String deviceId;
    String mPrivateKeyString;
    static ShowMessage mShowMessage;



    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds this
     * PayUtils, and that thread must have one.
     */
    Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String function = b.getString("Function");
            switch (msg.what){
                case 0:
                    if(function.equals("pay")){
                        if(mShowMessage!=null ){
                            Gson gson = new GsonBuilder().setPrettyPrinting().create();
                            // The reply body is parsed as a DownloadKey and decrypted with the
                            // static Encryptor.privateKey, not with the Key value sent in the
                            // request.
                            DownloadKey downloadKey = gson.fromJson(msg.obj.toString(),new TypeToken<DownloadKey>() {}.getType());
                            JSONObject msgObj = null;
                            Encryptor Encryptor = new Encryptor();
                            String Key = Encryptor.privateKey;
                            msgObj = new Encryptor().decrypt(downloadKey, Key);
                            // When decryption gives null, no callback fires at all.
                            if (msgObj != null) {
                                Catalogue cata = gson.fromJson(msgObj.toString(),new TypeToken<Catalogue>() {}.getType());

                                // The course id comes from the static LibMainActivity.courseId,
                                // not from this instance's courseId field.
                                cata.setCourseId(LibMainActivity.courseId);
                                // IsVip decides the outcome: false reports failure, true reports
                                // success.
                                if (!cata.IsVip) {
                                    if(mShowMessage!=null) {
                                        mShowMessage.showFailMessage("showFailMessage");
                                    }

                                } else {
                                    mShowMessage.showSuccessMessage("showSuccessMessage");
                                }
                            }
                        }

                    }else if(function.equals("backPay")) {
                        if(mShowMessage!=null) {
                            mShowMessage.showBackGoPayMessage("showBackGoPayMessage");
                        }
                    }else if(function.equals("exchangePay")){
                        if(mShowMessage!=null) {
                            mShowMessage.showExchangeSuccessMessage("exchangePay");
                        }
                    }
                    break;
                // A -1 reply reports failure whatever the Function value is.
                case -1:
                    if(mShowMessage!=null) {
                        mShowMessage.showFailMessage("showFailMessage");
                    }
                    break;
                default:
                    break;

            }
        }
    };


    public PayUtils() {
        super();
    }

    /**
     * Relaunches LibMainActivity with the ids that Pay stored, so Pay must run first or context is
     * null.
     */
    private void changeCourse() {
        Intent intent = new Intent(context, LibMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CourseId", courseId);
        bundle.putString("UserId", userId);
        bundle.putString("DeviceCode", deviceId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setShowMessage(ShowMessage showMessage){

        // Writes the static field, so the latest call from any instance wins.
        this.mShowMessage = showMessage;
    }
    /**
     * Pops an activity through Kingsun, then reports return-to-pay; setShowMessage must have been
     * called earlier.
     */
    public static void goPay() {
        Kingsun.popActivity();
        mShowMessage.showBackGoPayMessage("showBackGoPayMessage");
    }

    public static void deleteResource(Context context) {
        // Removes the whole app folder under external storage, including every downloaded
        // resource.
        DataCleaner.deleteWithToast(AppConfig.appDir, context);
    }

    public void Pay(Context context, String courseId, String userId, String deviceId) {
        this.context = context;
        this.courseId = courseId;
        this.userId = userId;
        this.deviceId = deviceId;
        Encryptor e = new Encryptor();
        String Key = e.createKey();
        // The timestamp uses the device's local time zone in the pattern year-month-day
        // hour:minute:second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date = new java.util.Date();
        String CurrentTime = "" + sdf.format(date);
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        String info = e.encryptInfo(CurrentTime, userId, (Activity) context, courseId, "");
        mPrivateKeyString = Encryptor.privateKey;
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("Key", Key);
            request.put("Info", info);
            AppConfig appConfig = new AppConfig();
            // The name "pay" is what routes the reply to the decrypting branch of mHandler.
            HttpPostThread thread = new HttpPostThread(context, appConfig.getPayVerifyUrl(), "pay", request, mHandler, true);
            thread.start();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

}
