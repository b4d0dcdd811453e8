// Stand-in for the OpenInstall SDK API (vendor jar, not served; no install service here): install or wake-up data: channel code and bind data.
package io.openinstall.api;

public class OpData {
    private String channelCode;
    private String bindData;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getBindData() {
        return bindData;
    }

    public void setBindData(String bindData) {
        this.bindData = bindData;
    }

    @Override
    public String toString() {
        return "OpData{channelCode='" + channelCode + "', bindData='" + bindData + "'}";
    }
}
