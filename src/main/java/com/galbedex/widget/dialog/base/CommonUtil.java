/*
 * Static helpers for the dialog code: sizing, window setup, soft keyboard control, building the
 * content view and wiring a grid list. initWindow prepares a dialog Window from a BaseBuilder,
 * inflateContentView builds the content view from the same builder, and resolveSize turns
 * builder-style size values into pixels or layout constants. setupGridList connects a RecyclerView
 * inside that content to a ListAdapter and caps its height at a number of rows. Each time it
 * measures, it calls the UIUpdateController so the dialog can resize.
 */
package com.galbedex.widget.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbedex.widget.dialog.base.builder.BaseBuilder;
import com.galbedex.widget.dialog.base.builder.ListBaseBuilder;
import com.galbedex.widget.dialog.base.list.ListAdapter;
import com.galbedex.widget.dialog.base.list.OnItemClickInternalListener;
import com.galbedex.widget.dialog.base.list.OnItemClickListener;

public class CommonUtil {
    /**
     * 计算尺寸：0 使用默认值，-2 为自适应，(0,1] 为目标尺寸的比例，其它值直接使用
     */
    public static int resolveSize(int target, int other, float percent) {
        // -2 is passed through as is, which equals ViewGroup.LayoutParams.WRAP_CONTENT.
        if (percent == -2.0F) {
            return (int) percent;
        } else if (percent == 0.0F) {
            return other;
        } else if (percent > 0 && percent <= 1) {
            // A fraction of the target, e.g. target 1080 and percent 0.5 give 540, and 1 gives the
            // full 1080.
            return (int) (target * percent);
        }
        // Anything else is truncated and used as is, e.g. 300.7 gives 300 pixels and -1 gives
        // MATCH_PARENT.
        return (int) percent;
    }

    /**
     * 计算键盘高度
     */
    public static int getKeyboardHeight(Window window) {
        final View decorView = window.getDecorView();
        final Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        // Full root height minus the bottom of the visible frame, e.g. root 2400 and visible
        // bottom 1500 give 900.
        return decorView.getRootView().getHeight() - r.bottom;
    }

    /**
     * 通过BaseBuilder，获取对应的显示内容layout
     */
    public static View inflateContentView(@NonNull BaseBuilder builder, ViewGroup container) {
        // If both a layout id and a custom view are set, the custom view is used.
        if (builder.getLayoutId() == null && builder.getCustomView() == null) {
            throw new IllegalArgumentException("请为Dialog设置布局 \".layoutId(int layoutId)\" 或者 \".contentView(View contentView)\"");
        }
        if (builder.getCustomView() != null) {
            // A custom view with no layout params gets wrap_content in both directions, so callers
            // can always read its params.
            if (builder.getCustomView().getLayoutParams() == null) {
                builder.getCustomView().setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            }
            return builder.getCustomView();
        }
        // attachToRoot is false, so the container only supplies layout params and the inflated
        // view is returned unattached.
        return LayoutInflater.from(builder.getContext()).inflate(builder.getLayoutId().intValue(), container, false);
    }

    /**
     * 获取屏幕大小（包含状态栏）
     */
    public static int[] getScreenSize(Window window) {
        // Returns null rather than a size when there is no window or window manager.
        if (window == null) return null;
        WindowManager manager = window.getWindowManager();
        if (manager == null) return null;
        int[] size = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics includes the system bars. Index 0 holds the width and index 1 the height.
        manager.getDefaultDisplay().getRealMetrics(displayMetrics);
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        return size;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(final Context context, final View windowToken) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = windowToken.getWindowToken();
            // A view that is not attached has no token, so the token of its focused descendant is
            // tried instead.
            if (token == null) {
                View current = windowToken.findFocus();
                if (current != null) token = current.getWindowToken();
            }
            imm.hideSoftInputFromWindow(token, 0);
        } catch (Exception e) {
            Log.e("hideSoftInput", e.getMessage());
        }
    }

    /**
     * 初始化Dialog的Window
     */
    public static void initWindow(Window window, BaseBuilder builder) {
        if (window != null && builder != null) {
            // Window.requestFeature must run before the window's content is set, or the platform
            // throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (builder.isDimBackground()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // An animation style is only applied when the builder holds a positive resource id.
            if (builder.getWindowAnimations() > 0) {
                window.setWindowAnimations(builder.getWindowAnimations());
            }
            window.setGravity(builder.getGravity());
            window.setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showSoftInput(final Context context, final EditText editText) {
        // Focus comes first, so the input method has a focused editor to open for.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 判断键盘是否已展示
     */
    public static boolean isKeyboardVisible(Context context) {
        // Requires the context to be an Activity, or the cast throws. Heights of 200 pixels or
        // less count as hidden.
        return CommonUtil.getKeyboardHeight(((Activity) context).getWindow()) > 200;
    }

    /**
     * 填充list数据方法
     *
     * @param builder builder
     * @param adapter adapter
     */
    public static <D, B extends ListBaseBuilder<D, B, W>, W extends ShowController> void setupGridList(final UIUpdateController controller, final B builder, final ListAdapter<D> adapter, View content) {
        // Without a matching RecyclerView nothing is set up, not even the adapter.
        RecyclerView recyclerView = content.findViewById(builder.getRecyclerViewId());
        if (recyclerView == null) return;
        // 设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), builder.getGridSpan(), GridLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // The row cap only applies during RecyclerView's measuring pass. Other passes use
                // the normal grid measurement.
                if (!state.isMeasuring()) {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                    return;
                }
                int height = 0;
                int itemCount = state.getItemCount();
                // An empty list or a maxRows of 0 leaves the height uncapped.
                if (itemCount <= 0 || builder.getMaxRows() == 0) {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                    return;
                }
                // Rows times columns, e.g. 3 rows, grid span 4 and 20 items give 12; the
                // loop measures items 0, 4 and 8, one per row.
                int maxItems = Math.min(builder.getMaxRows() * getSpanCount(), itemCount);
                int itemHeight = 0;
                for (int i = 0; i < maxItems; i += getSpanCount()) {
                    // 获取子项视图
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        // 测量子项视图
                        measureChild(view, 0, 0);
                        // 累加子项视图的高度
                        itemHeight = view.getMeasuredHeight();
                        height += itemHeight;
                    }
                }
                // When rows are cut off, half a row is added so the next row peeks out. E.g. 3
                // rows of 120 give 360 + 60 = 420.
                if (maxItems < itemCount && itemHeight > 0) {
                    // 加上半个item高度
                    height += itemHeight / 2;
                }
                Log.d("Dialog_", ":" + height);
                // Forces the computed height as an exact spec and stores it in the layout params,
                // so the view keeps it outside measuring passes.
                super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                recyclerView.getLayoutParams().height = height;
                // Lets the dialog resize its window to the new list height.
                controller.updateSize();
            }
        });
        // 添加分隔线
        if (builder.getItemDecoration() != null) {
            recyclerView.addItemDecoration(builder.getItemDecoration());
        }
        if (adapter != null) {
            // The adapter receives the items, item layout, binder, the builder's selected list and
            // the selection limit.
            adapter.setup(builder.getItems(), builder.getItemLayoutId(), builder.getBinder(), builder.getSelectedItems(), builder.getMaxSelection());
            adapter.setItemClickListener(new OnItemClickInternalListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Selection is toggled before the listener runs, so the listener sees the
                    // updated selected list.
                    adapter.toggleSelection(position);
                    OnItemClickListener listener = builder.itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(v, position, builder.getSelectedItems());
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }
}
