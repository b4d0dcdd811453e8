/*
 * Kotlin helpers that load images into ImageViews, or fetch them as Bitmaps and Drawables, through
 * Coil's shared image loader. Most view helpers build an ImageRequest that targets the view, set
 * optional placeholder, error and rounded or circle transformations, then enqueue it. Only
 * `loadGif` uses the separate `GifImageLoader` instance. Remote avatar and rounded URLs are first
 * passed through the thumbnail rewriters, which add a resize query only for listed CDN hosts. Many
 * short wrappers at the end just forward to `loadWithPlaceholder`, `loadImage` or
 * `loadRoundedWithPlaceholder`. Position-based pickers cycle list backgrounds, placeholders and
 * colours.
 */
@file:JvmName("CoilKtKt")

package com.melrilia.livo.biz.baseui.kt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.melrilia.livo.biz.baseui.R
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * 按圆角(dp)加载图片，可设置占位图和错误图
 */
fun ImageView.loadRoundedWithPlaceholder(url: Any?, radius: Float, placeholder: Int? = null) {
    // The radius is given in dp and converted to pixels with DensityUtil.dp2px before it reaches
    // RoundedCornersTransformation. A null placeholder leaves both the placeholder and the error
    // drawable unset, so a failed load shows whatever Coil draws by default.
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            if (placeholder != null) {
                placeholder(placeholder)
            }
            if (placeholder != null) {
                error(placeholder)
            }
            transformations(
                RoundedCornersTransformation(
                    DensityUtil.dp2px(radius).toFloat()
                )
            )
        }
        .build()

    imageLoader.enqueue(request)
}

// 带自定义构造器的圆角加载（支持url）
fun ImageView.loadRoundedWithBuilder(
    data: Any?,
    @Px radius: Float,
    builder: (ImageRequest.Builder.() -> Unit) = {}
) {
    // Unlike `loadRoundedWithPlaceholder`, `radius` is used directly as pixels with no dp
    // conversion. The same value also rounds the default-avatar placeholder and error drawables
    // through RoundDrawable.
    val imageLoader = Coil.imageLoader(context)
    val requestBuilder = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply {
            transformations(RoundedCornersTransformation(radius))

            // The avatar resource is decoded into a new Bitmap separately for the placeholder and
            // for the error drawable on every call.
            placeholder(
                RoundDrawable(
                    context, BitmapFactory.decodeResource(context.resources, R.drawable.avatar_def),
                    radius
                )
            )
            error(
                RoundDrawable(
                    context, BitmapFactory.decodeResource(context.resources, R.drawable.avatar_def),
                    radius
                )
            )
            // Runs last, so the caller's block can replace the transformations, placeholder or
            // error set above.
            builder()
        }
    imageLoader.enqueue(requestBuilder.build())
}

// CDN host白名单，仅这些地址会追加尺寸参数
private val CDN_HOSTS = listOf(
    "files-a.cdn-alpha.example",
    "files-b.cdn-alpha.example",
    "web-assets.app-beta.example",
    "assets.app-beta.example",
    "assets.app-gamma.example",
    "assets.app-delta.example",
    "web-assets.app-delta.example",
    "web2-assets.app-gamma.example",
    "web-assets.app-gamma.example"
)

// 小图（70x70）
fun String?.toSmallThumbnailUrl(): String? {
    return when {
        this == null -> null
        this.isBlank() -> this
        else -> appendQueryParam(this, "resize=p_3,w_70,h_70")
    }
}

// 中图（160x160）
fun String?.toMediumThumbnailUrl(): String? {
    // Follows the same rules as the small variant but asks for 160x160. The avatar and rounded
    // loaders use this size.
    return when {
        this == null -> null
        this.isBlank() -> this

        else -> appendQueryParam(this, "resize=p_3,w_160,h_160")

    }
}

// 大图（400x400）
fun String?.toLargeThumbnailUrl(): String? {
    return when {
        this == null -> null
        this.isBlank() -> this
        else -> appendQueryParam(this, "resize=p_3,w_400,h_400")
    }
}

// 超大图（600x600）
fun String?.toXLargeThumbnailUrl(): String? {
    return when {
        this == null -> null
        this.isBlank() -> this
        else -> appendQueryParam(this, "resize=p_3,w_600,h_600")
    }
}

// 默认圆角
const val DEFAULT_RADIUS = 200f

/**
 * 向URL追加查询参数
 *
 * - 仅对CDN域名且不含"?"的URL追加"?append"，其余原样返回
 */
private fun appendQueryParam(url: String, append: String): String {
    // 规则1：仅拼接目标CDN host的URL
    if (CDN_HOSTS.none { url.contains("://$it/") }) return url

    // 规则2：不改含"?"的原URL
    if (url.contains("?")) return url

    // 规则3：追加参数
    return if (url.contains("?")) "$url&$append" else "$url?$append"
}

fun String.appendBeforeExtension(append: String): String {
    // 处理空串特殊情况
    if (isEmpty()) return ""

    // 1. 分割主路径和查询参数（保留参数原样）
    val mainPath = substringBefore('?')
    // The empty-string default means a URL without '?' produces an empty query, so no '?' is added
    // back at the end.
    val queryParams = substringAfter('?', "")

    // 2. 定位文件名起始位置（最后一个/的位置）
    val fileStart = mainPath.lastIndexOf('/')

    // 3. 查找扩展名位置（最后一个点）
    val extIndex = mainPath.lastIndexOf('.')
    if (extIndex == -1 || extIndex < fileStart) return this // 没有扩展名时原样返回

    // 4. 重构URL
    // 原始路径为：dir/file_320.jpg
    // 分割后得到：
    // before_ext = "dir/file_320"
    // ext = ".jpg"
    val beforeExt = mainPath.substring(0, extIndex)
    val ext = mainPath.substring(extIndex)

    // 5. 组合最终URL
    val urlWithSuffix = beforeExt + append + ext

    // Only the first '?' is used to split, so everything after it, including further '?'
    // characters, is copied back unchanged.
    return if (queryParams.isNotEmpty()) {
        "$urlWithSuffix?$queryParams"            // 完整保留原始参数
    } else {
        urlWithSuffix
    }
}

/**
 * 加载url到指定的ImageView
 */
fun loadUrl(imageView: ImageView, url: String) {
    val imageLoader = Coil.imageLoader(imageView.context)
    val request = ImageRequest.Builder(imageView.context)
        .data(url)
        .target(imageView)
        .build()

    imageLoader.enqueue(request)
}

// 禁用硬件位图加载url
fun loadUrlWithoutHardware(imageView: ImageView, url: String) {
    val imageLoader = Coil.imageLoader(imageView.context)
    // Turning off hardware bitmaps keeps the pixels in ordinary memory, so they can be read or
    // drawn into a software canvas later.
    val request = ImageRequest.Builder(imageView.context).data(url) // 禁用硬件位图
        .target(imageView).apply {
            allowHardware(false)
        }.build()

    imageLoader.enqueue(request)
}

/**
 * 同步获取网络图片
 */
suspend fun getImageBitmapByUrl(context: Context, url: String): Bitmap? {
    // Hardware bitmaps are disabled so that `toBitmap` can return a bitmap whose pixels are
    // readable.
    val request = ImageRequest.Builder(context)
        .data(url)
        .allowHardware(false)
        .build()

    // `execute` suspends until the request finishes. Any ErrorResult makes the function return
    // null instead of throwing.
    val drawable = Coil.imageLoader(request.context).execute(request)

    if (drawable is SuccessResult) {
        return drawable.drawable.toBitmap()
    }

    return null
}

/**
 * 获取图片
 */
suspend fun getImageDrawableByUrl(context: Context, url: String): Drawable? {
    val request = ImageRequest.Builder(context)
        .data(url)
        .allowHardware(false)
        .build()

    // Same flow as `getImageBitmapByUrl`, but the decoded Drawable is returned without converting
    // it to a Bitmap.
    val drawable = Coil.imageLoader(request.context).execute(request)

    if (drawable is SuccessResult) {
        return drawable.drawable
    }

    return null
}

/**
 * 以默认圆角加载头像
 */
fun ImageView.loadImage(data: Any?) {
    loadAvatar(data, DEFAULT_RADIUS)
}

/**
 * 根据圆角弧度加载图片，若是url类型会向CDN地址追加尺寸，实现加载指定尺寸的图片
 * @param data 加载的图片
 */
fun ImageView.loadAvatar(data: Any?, radius: Float) {
    var transData = data
    // A null value returns before any request is made, so the view keeps whatever it showed
    // before.
    if (data == null) return
    // Only strings that start with "http" are rewritten to the 160x160 thumbnail. Resource ids,
    // files and other data pass through unchanged, and the avatar resource serves as both
    // placeholder and error image.
    if (data is String && data.startsWith("http")) {
        transData = data.toMediumThumbnailUrl()
    }

    loadRoundedWithPlaceholder(transData, radius, R.drawable.avatar_def)
}

// 加载gif图片
fun ImageView.loadGif(data: Any?) {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .build()

    // The request uses `GifImageLoader.loader` rather than Coil's default loader, so it carries
    // that loader's own configuration.
    GifImageLoader.loader.enqueue(request)
}

// 用网络url加载 .9 图片
fun ImageView.loadNinePatchFromUrl(
    url: String, onError: () -> Unit = {}, onSuccess: (x: Int, y: Int) -> Unit = { _, _ -> }
) {
    val request = ImageRequest.Builder(context).data(url).target(this).apply {

        listener(object : ImageRequest.Listener {

            override fun onError(request: ImageRequest, result: ErrorResult) {
                onError()
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            }
        })

        // This second `target` call replaces the `target(this)` set above, so the view is updated
        // only by this object. The decoded result is cast to BitmapDrawable to reach its Bitmap.
        target(object : Target {

            override fun onSuccess(result: Drawable) {
                val bitmap = (result as BitmapDrawable).bitmap
                // A nine-patch chunk in the bitmap makes it a stretchable NinePatchDrawable and
                // reports the bitmap's width and height to `onSuccess`. Without a chunk, the plain
                // drawable is shown and `onSuccess` is not called.
                val ninePatchDrawable = if (NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
                    onSuccess(bitmap.width, bitmap.getHeight())

                    NinePatchDrawable(resources, bitmap, bitmap.ninePatchChunk, null, null)
                } else {
                    result
                }
                setImageDrawable(ninePatchDrawable)
            }

            override fun onStart(placeholder: Drawable?) {
            }

            override fun onError(error: Drawable?) {
            }
        })
    }.build()

    Coil.imageLoader(context).enqueue(request)
}

/**
 * 加载圆角图，CDN地址会追加尺寸参数
 */
fun ImageView.loadRoundedCorners(data: Any, radius: Float) {
    var transData = data
    // A non-null String that starts with "http" is always given a non-null thumbnail URL, so the
    // empty-string fallback only satisfies the type. The radius is in dp, and this loader sets no
    // placeholder or error image.
    if (data is String && (data.startsWith("http"))) {
        transData = data.toMediumThumbnailUrl() ?: ""
    }

    val request = ImageRequest.Builder(context)

        .data(transData)
        .target(this)
        .apply {
            transformations(RoundedCornersTransformation(DensityUtil.dp2px(radius).toFloat()))
        }
        .build()

    Coil.imageLoader(context).enqueue(request)
}

/**
 * 加载默认圆角
 */
fun ImageView.loadRoundedDefault(data: Any) {
    var transData = data
    if (data is String && data.startsWith("http")) {
        transData = data.toMediumThumbnailUrl() ?: ""
    }

    val request = ImageRequest.Builder(context)
        .data(transData)
        .target(this)
        .apply {
            // The default radius of 200 dp is converted to pixels on every call.
            transformations(RoundedCornersTransformation(DensityUtil.dp2px(DEFAULT_RADIUS).toFloat()))
        }
        .build()

    Coil.imageLoader(context).enqueue(request)
}

/**
 * 加载默认图（头像圆形)
 *
 * @param data 可以加载http地址，也可以加载drawable或者Bitmap等
 */
fun ImageView.loadCircleWithBuilder(
    data: Any?, builder: (ImageRequest.Builder.() -> Unit) = {}
) {
    val imageLoader = Coil.imageLoader(context)
    val requestBuilder = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply {
            // Crops the image to a circle. The placeholder and error drawables are CircleDrawable
            // versions of the default avatar, so they look circular as well.
            transformations(CircleCropTransformation())

            placeholder(
                CircleDrawable(
                    context, BitmapFactory.decodeResource(context.resources, R.drawable.avatar_def)
                )
            )
            error(
                CircleDrawable(
                    context, BitmapFactory.decodeResource(context.resources, R.drawable.avatar_def)
                )
            )
            // Runs after the defaults, so the caller's block can override the transformation,
            // placeholder or error.
            builder()  //添加自定义构建
        }

    imageLoader.enqueue(requestBuilder.build())
}

/**
 * 加载并带有加载监听器
 * @param url 可以加载http地址
 * @param builder 在这里可以设置图片样式或监听器等
 * @param listener 也是监听器 不过使用的是自己监听器外层再套一层，所有结果都是在这个监听器中继续返回结果
 */
fun ImageView.loadWithListener(
    url: String?,
    builder: (ImageRequest.Builder.() -> Unit) = {},
    listener: ImgLoaderListener? = null
) {
    val imageLoader = Coil.imageLoader(context)
    val requestBuilder = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            // Forwards Coil's request events to the optional ImgLoaderListener. A cancellation is
            // reported through `onError` in the same way as a failure.
            listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) {
                    super.onCancel(request)
                    listener?.onError()
                }

                override fun onStart(request: ImageRequest) {
                    super.onStart(request)
                    listener?.start()
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    listener?.onError()
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)
                    listener?.onError()
                }
            })
            // Runs after the wrapper listener is set. A `listener(...)` call inside `builder`
            // replaces that wrapper, and the ImgLoaderListener then receives nothing.
            builder() //再添加自定义构建
        }

    imageLoader.enqueue(requestBuilder.build())
}

/**
 * 加载并使用同一张图作为占位图和错误图
 */
fun ImageView.loadWithDefaultImage(data: Any?, defaultImage: Int) {
    val imageLoader = Coil.imageLoader(context)
    val requestBuilder = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply {
            // The same resource is used both while loading and after a failure.
            placeholder(defaultImage)
            error(defaultImage)
        }

    imageLoader.enqueue(requestBuilder.build())
}

/**
 * Same as `loadWithDefaultImage`, but the image shown after a failure can differ from the one
 * shown while loading.
 */
fun ImageView.loadWithPlaceholderAndError(
    data: Any?, defaultImage: Int, errorImage: Int
) {
    val imageLoader = Coil.imageLoader(context)
    val requestBuilder = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply {
            placeholder(defaultImage)
            error(errorImage)
        }

    imageLoader.enqueue(requestBuilder.build())
}

/**
 * 获取和注册相关的正方形占位图
 */
fun ImageView.loadWithRegisterPlaceholder(
    data: Any?, builder: (ImageRequest.Builder.() -> Unit) = {}
) {
    val imageLoader = Coil.imageLoader(context)
    val requestBuilder = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply {
            // The square registration resource is used both as the placeholder and as the error
            // image. `builder` runs afterwards and may override either one.
            val squarePlaceholder = R.drawable.register_square_def
            placeholder(squarePlaceholder)

            error(squarePlaceholder)
            builder()
        }

    imageLoader.enqueue(requestBuilder.build())
}

// 按位置循环选取列表背景
fun getListShapeDrawable(context: Context, pos: Int): Drawable? {
    // Cycles through four shapes by position. For example, pos 5 gives 1, which selects shape_2. A
    // negative pos such as -1 gives -1 in Kotlin, which falls to the `else` branch and selects
    // shape_1.
    val drawable = pos % 4
    return when (drawable) {
        1 -> ContextCompat.getDrawable(context, R.drawable.main_list_shape_2)
        2 -> ContextCompat.getDrawable(context, R.drawable.main_list_shape_3)
        3 -> ContextCompat.getDrawable(context, R.drawable.main_list_shape_4)
        0 -> ContextCompat.getDrawable(context, R.drawable.main_list_shape_1)
        else -> ContextCompat.getDrawable(context, R.drawable.main_list_shape_1)
    }
}

fun getListShapePlaceholder(
    pos: Int
): Int {
    // Uses the same four-step cycle as `getListShapeDrawable`, so a given position gets the
    // matching placeholder. The value returned is a resource id, not a Drawable.
    val drawable = pos % 4
    return when (drawable) {
        1 -> R.drawable.main_list_shape_placeholder_2
        2 -> R.drawable.main_list_shape_placeholder_3
        3 -> R.drawable.main_list_shape_placeholder_4
        0 -> R.drawable.main_list_shape_placeholder_1
        else -> R.drawable.main_list_shape_placeholder_1
    }
}

fun getListColor(
    context: Context, pos: Int
): Int {
    // Cycles through six colours. For example, pos 8 gives 2, which selects `R.color.T4`. A
    // negative remainder falls to `else` and selects `R.color.u8`, the same colour as remainder 0.
    val drawable = pos % 6
    return when (drawable) {
        1 -> ContextCompat.getColor(context, R.color.w9)
        2 -> ContextCompat.getColor(context, R.color.T4)
        3 -> ContextCompat.getColor(context, R.color.Za)
        4 -> ContextCompat.getColor(context, R.color.w7)
        5 -> ContextCompat.getColor(context, R.color.X4)
        0 -> ContextCompat.getColor(context, R.color.u8)
        else -> ContextCompat.getColor(context, R.color.u8)
    }
}

/**
 * 执行图片请求并等待完成，结果通过 outListener 返回（失败时为 null），
 * 可以获取到图片的宽高属性
 *
 * @param url 请求的url
 * @param allowHardware 是否允许硬件位图, 默认允许
 * @param outListener 返回图片信息的回调
 */
suspend fun fetchSuccessResult(
    context: Context, url: String, allowHardware: Boolean = true, outListener: (SuccessResult?) -> Unit
) {
    // No target is set, so the image is only decoded, not shown. `outListener` receives the
    // SuccessResult, whose drawable exposes the image size, or null on error. On cancellation
    // nothing is reported, because `onCancel` is empty.
    ImageRequest.Builder(context).data(url).allowHardware(allowHardware).listener(object :
        ImageRequest.Listener {
        override fun onCancel(request: ImageRequest) {
        }

        override fun onStart(request: ImageRequest) {
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            outListener.invoke(null)
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            outListener.invoke(result)
        }
    }).build().also {
        // `execute` suspends the caller until the request completes. The listener has already been
        // called by then, and the returned result is discarded.
        Coil.imageLoader(context).execute(it)
    }
}

/**
 * 异步发起图片请求，结果通过 outListener 返回（失败时为 null），
 * 可以获取到图片的宽高属性
 *
 * @param url 请求的url
 * @param allowHardware 是否允许硬件位图, 默认允许
 * @param outListener 返回图片信息的回调
 */
fun loadImageWithListener(
    context: Context, url: String, allowHardware: Boolean = true, outListener: (SuccessResult?) -> Unit
) {
    ImageRequest.Builder(context).data(url).allowHardware(allowHardware).listener(object :
        ImageRequest.Listener {
        override fun onCancel(request: ImageRequest) {
        }

        override fun onStart(request: ImageRequest) {
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            outListener.invoke(null)
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            outListener.invoke(result)
        }
    }).build().also {
        // `enqueue` returns at once, and `outListener` is called later from Coil's callbacks.
        Coil.imageLoader(context).enqueue(it)
    }
}

/**
 * 加载图片，占位图和错误图为默认图片，builder 可追加设置
 */
fun ImageView.loadWithPlaceholder(url: Any?, builder: (ImageRequest.Builder.() -> Unit) = {}) {
    // `builder` is applied after the default image is set as placeholder and error, so it can
    // replace them or add transformations.
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .placeholder(R.drawable.icon_img_def)
        .error(R.drawable.icon_img_def)
        .apply(builder)
        .build()
    Coil.imageLoader(context).enqueue(request)
}

/**
 * Each of these one-line aliases forwards to `loadWithPlaceholder` with the default image and no
 * extra builder settings.
 */
fun ImageView.loadWithDefaultPlaceholder(url: Any?) = loadWithPlaceholder(url)

fun ImageView.loadListImage(url: Any?) = loadWithPlaceholder(url)

fun ImageView.loadCover(url: Any?) = loadWithPlaceholder(url)

fun ImageView.loadCoverImage(url: Any?) = loadWithPlaceholder(url)

fun ImageView.loadTagIcon(url: Any?) = loadWithPlaceholder(url)

/**
 * The resource id is passed as request data, so it still goes through Coil with the default
 * placeholder.
 */
fun ImageView.loadResId(resId: Int) = loadWithPlaceholder(resId)

// 圆形头像
fun ImageView.loadCircle(data: Any?) = loadCircleWithBuilder(data)

// 默认圆角头像
fun ImageView.loadImageWithDefaults(data: Any?) = loadImage(data)

/**
 * These aliases route through `loadImage`, so a remote URL is shrunk to 160x160 and rounded with
 * the 200 dp default radius.
 */
fun ImageView.loadAvatarImage(data: Any?) = loadImage(data)

fun ImageView.loadWithOptions(data: Any?) = loadImage(data)

fun ImageView.loadRounded(data: Any?) = loadImage(data)

// 按圆角(dp)加载，占位图和错误图为默认图片
fun ImageView.loadRoundImage(data: Any?, radius: Float) =
    loadRoundedWithPlaceholder(data, radius, R.drawable.icon_img_def)

/**
 * Forwards through `loadRoundImage` to `loadRoundedWithPlaceholder`, so the radius is in dp and
 * the default image serves as placeholder and error.
 */
fun ImageView.loadRoundedImage(data: Any?, radius: Float) = loadRoundImage(data, radius)

/**
 * 预加载图片到缓存，结果通过 outListener 返回（失败时为 null）
 */
fun preloadImage(context: Context, url: String, outListener: (SuccessResult?) -> Unit) =
    loadImageWithListener(context, url, true, outListener)
