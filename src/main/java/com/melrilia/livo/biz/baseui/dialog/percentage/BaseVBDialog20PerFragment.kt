package com.melrilia.livo.biz.baseui.dialog.percentage

import androidx.viewbinding.ViewBinding

/**
 * 20% 相对顶部位置对话框基类Fragment
 */
abstract class BaseVBDialog20PerFragment<T: ViewBinding> : BaseVBDialogPerFragment<T>()
