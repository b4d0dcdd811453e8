/*
 * Data holder that adds a single message id string to BizDataInfo.
 */
package com.melrilia.livo.biz.im.data;

import com.melrilia.livo.biz.base.data.BizDataInfo;

public class BizImSendInfo extends BizDataInfo {

    /**
     * 消息id
     */
    public String messageid;

}
