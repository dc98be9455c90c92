/*
 * Builds the signed image-domain API call. The URI is API_BASE_URL plus IMG_DOMAIN_PATH, and
 * cookies come from that base URL. buildParameter signs the builder's fields plus app_key with an
 * MD5 over their sorted key=value text, then adds the unsigned client fields.
 */
package com.sybelio.jzt.b;

import android.net.Uri;

import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImgDomainRequest<P extends ParamBuilder, R extends ImgDomainResult> extends BaseRequest<P, R> {

    public ImgDomainRequest(ResponseCallback callback) {
        // One parser instance goes to the base constructor, and a second one goes to setParams
        // together with the callback.
        super(new ImgDomainResponseParser());
        setParams(new ImgDomainResponseParser(), callback);
    }

    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(ServerConfig.API_BASE_URL);
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(ServerConfig.API_BASE_URL + IMG_DOMAIN_PATH);
    }

    @Override
    protected
    ParamMap buildParameter(P builder) {
        ParamMap map = builder.buildParameter();
        map.put("app_key", new ParamMap.ParamValue(ServerConfig.APP_NAME_SETTING, true));
        // Only keys present at this point are signed; sig, sys, ver, channel and uuid are added
        // afterwards and are not covered. With the empty map from ParamBuilderFactory the signed
        // text is just app_key=<APP_NAME_SETTING>.
        List<String> keys = new ArrayList<>(map.keySet());
        //1.将列表里面的字段名按照字典序排列
        Collections.sort(keys);
        //2.将“字段=值”用&拼接在一起。比如b=2&a=1&d=4&c=3变成：a=1&b=2&c=3&d=4
        String paramValuesText = "";
        String signKey;
        String signValue;
        for (String key : keys) {
            signKey = key;
            signValue = map.get(key).value;
            paramValuesText += signKey + "=" + signValue + "&";
        }

        if (!StringUtils.isEmpty(paramValuesText)) {
            // Drops the trailing & left by the loop; since app_key is always present, the text is
            // never empty here.
            paramValuesText = paramValuesText.substring(0, paramValuesText.length() - 1);
        }

        String sig = NativeUtil.md5(paramValuesText);

        map.put("sig", new ParamMap.ParamValue(sig, true));
        map.put("sys", new ParamMap.ParamValue("android", true));
        map.put("ver", new ParamMap.ParamValue(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()), true));
        String channel = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL");
        if (StringUtils.isEmpty(channel)) {
            // Used when the UMENG_CHANNEL metadata is missing or empty.
            channel = "100101";
        }
        map.put("channel", new ParamMap.ParamValue(channel, true));
        map.put("uuid", new ParamMap.ParamValue(HelperProvider.getUtils().getUuid(), true));

        return map;
    }


    private static final String IMG_DOMAIN_PATH = "/v1/user/imgdomain/get.vpage";
}
