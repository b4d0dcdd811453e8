/*
 * Settings for one panel suit: a primary view and an optional secondary view, each with an index
 * and bind data, plus flags that KeyBroadLayout reads. Each setter returns this, so a suit can be
 * built in one chained expression before KeyBroadLayout.putSuit.
 */
package com.melrilia.livo.keyboard;

import android.view.View;

import com.melrilia.livo.keyboard.keybroadlayout.KeyBroadLayout;

public class KeyBroadModuleSuitBean {
    public KeyBroadBindDataBean primaryBindData;
    /**
     * -1 means no index set; secondaryIndex and suitType use the same default.
     */
    public int primaryIndex = -1;
    public View primaryView;
    /**
     * When both bind datas are set, getSuitHeight prefers this one's positive height for the
     * current orientation. The exception is KEYBOARD_MODE, where only primaryBindData is read
     * while it is non-null.
     */
    public KeyBroadBindDataBean secondaryBindData;
    public int secondaryIndex = -1;
    public View secondaryView;
    public boolean clickToShow = false;
    /**
     * KeyBroadLayout.getSuitHeight compares this with KEYBOARD_MODE to choose its height rules.
     * The default is DEFAULT_MODE.
     */
    public int mode = KeyBroadLayout.DEFAULT_MODE;
    public int suitType = -1;

    public int getSuitType() {
        return this.suitType;
    }

    public KeyBroadModuleSuitBean setClickToShow(boolean clickToShow) {
        this.clickToShow = clickToShow;
        return this;
    }

    public KeyBroadModuleSuitBean setSecondaryIndex(int index) {
        this.secondaryIndex = index;
        return this;
    }

    public KeyBroadModuleSuitBean setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public KeyBroadModuleSuitBean setSuitType(int suitType) {
        this.suitType = suitType;
        return this;
    }

    public KeyBroadModuleSuitBean setSecondaryView(View secondaryView) {
        this.secondaryView = secondaryView;
        return this;
    }

    public KeyBroadModuleSuitBean setPrimaryView(View primaryView) {
        this.primaryView = primaryView;
        return this;
    }

    public KeyBroadModuleSuitBean setPrimaryIndex(int primaryIndex) {
        this.primaryIndex = primaryIndex;
        return this;
    }

    public KeyBroadModuleSuitBean setPrimaryBindData(KeyBroadBindDataBean primaryBindData) {
        this.primaryBindData = primaryBindData;
        return this;
    }

    public KeyBroadModuleSuitBean setSecondaryBindData(KeyBroadBindDataBean secondaryBindData) {
        this.secondaryBindData = secondaryBindData;
        return this;
    }
}
