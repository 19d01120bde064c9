/*
 * Carries the shared fields of an incoming callback, with Lombok supplying the accessors for
 * callbackCommand and optPlatform and hand-written ones for the other three; toString, equals and
 * hashCode cover all five fields.
 */
package com.evdevik.oim.common.facade.callback;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class CallBackCommonDTO {

    String sdkAppId;

    @Getter
    @Setter
    String callbackCommand;

    String contentType;

    String clientIp;

    @Getter
    @Setter
    String optPlatform;

    /**
     * The setter names decide the JavaBean write properties: sdkAppid, contenttype and clientIP.
     * The getters expose sdkAppId, contentType and clientIp, so reflection-based binding sees
     * different read and write names.
     */
    public void setSdkAppid(String sdkAppId){
        this.sdkAppId = sdkAppId;
    }

    public void setContenttype(String contentType){
        this.contentType = contentType;
    }

    public void setClientIP(String clientIp){
        this.clientIp = clientIp;
    }

    public String getSdkAppId(){
        return sdkAppId;
    }


    public String getContentType(){
        return contentType;
    }

    public String getClientIp(){
        return clientIp;
    }
}
