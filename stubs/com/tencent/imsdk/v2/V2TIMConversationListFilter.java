// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): a conversation filter (no filtering is offered here).
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
}
