/*
 * Holds the temporary storage credentials returned by the STS token request. Gson fills it from a
 * JSON object whose snake_case keys are bound to the fields by the SerializedName annotations. It
 * carries the access key pair, the security token, the expiration, the bucket name and the
 * endpoint. It implements Serializable so it can be stored or passed wherever Java serialization
 * is used.
 */
package com.sybelio.dub.api.sts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StsCredentials implements Serializable{
    @SerializedName("accesskey_id")
    private String accessKeyId;///<	阿里云AccessKey ID
    @SerializedName("accesskey_secret")
    private String accessKeySecret;///<	阿里云AccessKey Secret
    @SerializedName("security_token")
    private String securityToken;///<	计算STS Token的安全校验Token
    /**
     * Kept as the raw string from the response; nothing here parses it, so any expiry check has to
     * convert it first.
     */
    @SerializedName("expiration")
    private String expiration;///<	当前凭证的过期时间
    @SerializedName("bucket_name")
    private String bucketName;///<	阿里云Bucket名称
    @SerializedName("endpoint")
    private String endpoint;///<	阿里云访问的OSS地址

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
