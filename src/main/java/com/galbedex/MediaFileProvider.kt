/*
 * Content provider subclass exposing app files through the support FileProvider.
 */
package com.galbedex

import androidx.core.content.FileProvider

class MediaFileProvider : FileProvider()
