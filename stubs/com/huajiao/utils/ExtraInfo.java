// Stand-in for huajiao ExtraInfo (not served here): the per-request extras the request builders fill in.
package com.huajiao.utils;

public class ExtraInfo {
    public String userid;
    public String deviceId;
    public String network;
    public String version;
    public String rand;
    public String time;
    public String package_name;
}
