/*
 * Empty BizDataInfo subtype that AuthResultQueryRequest names as the payload type of its parsed
 * response.
 */
package com.melrilia.livo.main.my;

import com.melrilia.livo.biz.base.data.BizDataInfo;

public class AuthResultInfo extends BizDataInfo {
}
