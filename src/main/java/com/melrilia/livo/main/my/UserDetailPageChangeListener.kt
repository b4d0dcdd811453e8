package com.melrilia.livo.main.my

import androidx.viewpager.widget.ViewPager

/**
 * 个人主页动态/资料两个 tab 的切换监听，切换本身由 ViewPager 完成
 */
class UserDetailPageChangeListener : ViewPager.SimpleOnPageChangeListener()
