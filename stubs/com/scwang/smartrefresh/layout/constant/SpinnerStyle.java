// Stand-in for SmartRefreshLayout 1.x (not served here): how a header moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
