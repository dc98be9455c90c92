/*
 * Models the proxy policy returned by the server and checks its DNS settings against a signature.
 * parseRawData maps the JSON into ProxyPolicy with Gson and replaces settings whose signature does
 * not match with empty DNS values. It sets error code 0 on success and 2002 if mapping fails. The
 * message and server error code are filled by ProxyPolicyParser when the result is not success.
 */
package com.sybelio.network.proxy;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Locale;

public class ProxyPolicyResponse extends ApiResponse {

    public static class ProxyPolicyDns {
        @SerializedName("dnstcp")
        public String dnsTcp;
        @SerializedName("dnsudp")
        public String dnsUdp;

        @Override
        public String toString() {
            return "ProxyPolicyDns{" +
                    "dnstcp='" + dnsTcp + '\'' +
                    ", dnsudp='" + dnsUdp + '\'' +
                    '}';
        }
    }

    public static class ProxyPolicyExtensions {
        @SerializedName("domain_ips")
        public LinkedHashMap<String, String> domainIps = new LinkedHashMap<String, String>();
        @SerializedName("kcp_ips")
        public String kcpIps = "";

        @Override
        public String toString() {
            return "ProxyPolicyExtensions{" +
                    "domain_ips=" + domainIps +
                    '}';
        }
    }


    public static class ProxyPolicy {
        @SerializedName("use_proxy")
        public boolean useProxy;
        @SerializedName("sig")
        public String sig;
        @SerializedName("settings")
        public ProxyPolicyDns settings;
        @SerializedName("extensions")
        public ProxyPolicyExtensions extensions;

        @Override
        public String toString() {
            return "ProxyPolicy{" +
                    "use_proxy=" + useProxy +
                    ", sig='" + sig + '\'' +
                    ", settings=" + settings +
                    ", extensions=" + extensions +
                    '}';
        }

        /**
         * False when sig is empty or settings are missing. Otherwise sig must equal the digest of
         * dnstcp=<dnsTcp>&dnsudp=<dnsUdp> followed by a fixed suffix; for example, values a and b
         * give dnstcp=a&dnsudp=b plus that suffix.
         */
        public boolean isSignatureValid() {
            if (this.sig == null || "".equals(this.sig)) {
                return false;
            }

            if (this.settings == null) {
                return false;
            }

            // %s formats a null dnsTcp or dnsUdp as the text null.
            String signString = String.format(Locale.getDefault(), "dnstcp=%s&dnsudp=%s%s",
                    this.settings.dnsTcp, this.settings.dnsUdp, "SIGN_SALT_PLACEHOLDER");

            return this.sig.equals(StringUtils.digest(signString));
        }
    }

    private String message = "";
    /**
     * Stays -1 unless ProxyPolicyParser stores a numeric result code from the server.
     */
    private int serverErrorCode = -1;
    public ProxyPolicy policy;

    public static ProxyPolicyResponse parseRawData(String rawData) {
        // Null or empty input returns null, not a response carrying an error code.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        ProxyPolicyResponse response = new ProxyPolicyResponse();
        try {
            Gson gson = JsonUtils.getGson();
            response.policy = gson.fromJson(rawData, ProxyPolicy.class);

            // Settings with an invalid signature are replaced by empty DNS values
            if (!response.policy.isSignatureValid()) {
                response.policy.settings = new ProxyPolicyDns();
                // Empty strings rather than nulls are set, so ProxyPolicyManager stores empty DNS
                // values in place of the unverified ones.
                response.policy.settings.dnsTcp = "";
                response.policy.settings.dnsUdp = "";
            }

            response.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during mapping or the signature check marks the response with 2002.
            response.setErrorCode(2002);
            return response;
        }
        return response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getServerErrorCode() {
        return serverErrorCode;
    }

    public void setServerErrorCode(int errorCode) {
        this.serverErrorCode = errorCode;
    }
}
