/*
 * Declares one method for attaching a ViewVisibleListener to an implementing view.
 */
package com.melrilia.livo.biz.baseui.views;

public interface IVisibleView {

    public void setVisibleListener(ViewVisibleListener listener);

}
