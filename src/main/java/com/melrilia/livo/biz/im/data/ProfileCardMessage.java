/*
 * XMessage subtype carrying a profile card, with visible and editable flags both defaulting to
 * false.
 */
package com.melrilia.livo.biz.im.data;

public class ProfileCardMessage extends XMessage {

    public boolean visible = false;
    public boolean editable= false;

    public BizImProfileCardInfo profileCard;

}
