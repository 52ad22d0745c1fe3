/*
 * Channel name and Umeng settings used in Unity replies and Umeng setup.
 */
package com.selronia.sdk.huowu;

public class Constant {
    public static final String SDK_CHANNEL_NAME = "HwZiHuoN";
    public static final String UM_SDK_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final boolean ENABLE_UMENG = true;
}
