/*
 * Shows a non-cancelable dialog with a comment input bar pinned to the bottom, under an empty area
 * that dismisses on touch. When an anchor view and an input view are given, it also pads the
 * anchor so the host's content stays above the bar and keyboard. show measures the anchor's gap to
 * the screen bottom and the input view's top, builds the layout, wires the input once the dialog
 * view is ready, and registers OnGLListener on the bar. The listener compares the window's visible
 * frame with the real screen height to spot the keyboard opening or closing, then resets the
 * anchor's bottom padding and scrolls it. dismiss hides the keyboard, puts the saved padding back
 * and closes the dialog; Back, touches above the bar and the fetcher's close() all lead there.
 */
package com.galbedex.widget.dialog.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.DismissController;
import com.galbedex.widget.dialog.base.OnViewFetcher;
import com.galbedex.widget.dialog.common.ADialog;

import java.lang.reflect.Method;

/**
 * 评论输入管理类
 */
public class CommentInputManager {
    /**
     * Length limit that the constructors without a maxLength pass on to setupInput's LengthFilter.
     */
    public static final int DEFAULT_MAX_LENGTH = 100;
    /**
     * inputId must name an EditText and submitId a view inside layoutId's layout, since setupInput
     * and dismiss look both up there.
     */
    public final int layoutId, inputId, submitId;
    public final String hint;
    public final int maxLength;
    /**
     * Set by show and cleared by dismiss, so a second dismiss returns early.
     */
    public ADialog dialog;
    public OnGLListener layoutListener;
    public int bottomGap;//内容的底部距离手机底部的距离
    public View contentView;
    public int contentHeight;
    /**
     * Window y of the input view's top; when the keyboard opens, the anchor scrolls by this minus
     * the bar's top.
     */
    public int scrollOffset;
    /**
     * Created by createLayout; it takes all the space above the bar and acts as the area that
     * dismisses on touch.
     */
    public ScrollView scrollView;

    public CommentInputManager(int layoutId,
                               @IdRes int inputId,
                               @IdRes int submitId) {
        // A null hint keeps whatever hint the layout defines.
        this(layoutId, inputId, submitId, null, DEFAULT_MAX_LENGTH);
    }

    public CommentInputManager(int layoutId,
                               @IdRes int inputId,
                               @IdRes int submitId,
                               String hint) {
        this(layoutId, inputId, submitId, hint, DEFAULT_MAX_LENGTH);
    }

    public CommentInputManager(int layoutId,
                               @IdRes int inputId,
                               @IdRes int submitId,
                               int maxLength) {
        this(layoutId, inputId, submitId, null, maxLength);
    }

    public CommentInputManager(int layoutId,
                               @IdRes int inputId,
                               @IdRes int submitId,
                               String hint,
                               int maxLength) {
        this.layoutId = layoutId;
        this.inputId = inputId;
        this.submitId = submitId;
        this.hint = hint;
        this.maxLength = maxLength;
    }

    /**
     * 显示输入框
     *
     * @param anchorView  底部输入跟随的锚点View
     */
    public void show(Context context,
                     View inputView,
                     View anchorView,
                     OnTextFetcher fetcher) {

        // An Activity is needed for its window manager; any other Context makes show do nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        // Saved so dismiss() can put the anchor's original bottom padding back.
        int paddingBottom = anchorView == null ? 0 : anchorView.getPaddingBottom();
        //计算屏幕高度和输入框位置
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        // Screen coordinates against real display height: screen 2400, anchor top 200, height 2000
        // gives bottomGap 200.
        bottomGap = anchorView == null ? 0 : screenHeight - (computeViewTop(anchorView) + anchorView.getHeight());
        contentHeight = inputView == null ? 0 : inputView.getHeight();
        // A null inputView gives 0 here, since computeViewTop returns 0 for null.
        scrollOffset = computeViewTop(inputView);

        // createLayout runs inside this chain, before the listener below, and sets the contentView
        // it needs.
        dialog = ADialog.builder()
                .setContext(context)
                .setCustomView(createLayout(context, layoutId))
                .setCancelable(false)
                .setViewFetcher(new OnViewFetcher() {

                    @Override
                    public void onViewReady(View view, DismissController controller) {
                        //初始化View和响应事件
                        setupInput(context,
                                view,
                                maxLength,
                                hint,
                                fetcher);

                    }
                }).create();
        // With cancelable off, Back is consumed and routed through dismiss(), so the keyboard
        // and anchor padding are always restored.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Without both views nothing is padded, layoutListener stays unset and dismiss restores
        // nothing.
        if (anchorView != null && inputView != null && dialog.getWindow() != null) {
            //初始化监听器
            layoutListener = new OnGLListener(dialog.getWindow(),
                    anchorView,
                    inputView,
                    contentView,
                    screenHeight,
                    paddingBottom);
            // Fires on every layout pass of the dialog's view tree, which is how keyboard changes
            // are noticed.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        dialog.show();
    }

    public void show(Context context, OnTextFetcher fetcher) {
        // Only the input dialog is shown; no anchor is padded or scrolled.
        show(context, null, null, fetcher);
    }


    /**
     * A vertical LinearLayout holds scrollView, weighted to fill the space, above the inflated bar
     * at its own height, which keeps the bar at the bottom.
     */
    public final View createLayout(Context context, int layoutId) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0);
        // Height 0 with weight 1 gives the scroll view all the height the bar leaves free.
        params.weight = 1;
        layout.addView(scrollView, params);

        // Inflated without attaching so its XML layout params resolve against the LinearLayout,
        // then added explicitly.
        contentView = LayoutInflater
                .from(context)
                .inflate(layoutId, layout, false);
        layout.addView(contentView);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The first touch anywhere above the bar closes the dialog and is consumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        return layout;
    }

    /**
     * The keyboard is hidden while the input still exists, the anchor's saved padding is put back,
     * and only then is the dialog closed.
     */
    public final void dismiss() {
        if (dialog == null) return;
        EditText input = dialog.findViewById(inputId);
        CommonUtil.hideSoftInput(dialog.getContext(), input);
        if (layoutListener != null) {
            View anchorView = layoutListener.getAnchorView();
            anchorView.setPadding(anchorView.getPaddingLeft(), anchorView.getPaddingTop(),
                    anchorView.getPaddingRight(), layoutListener.getBottomPadding());
        }
        if (dialog == null) return;
        dialog.close();
        dialog = null;
    }

    //监听键盘显示隐藏，调整锚点View的底部padding
    public class OnGLListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Used for its visible display frame when measuring the keyboard.
         */
        public final Window window;
        /**
         * Each show or hide transition is handled once; later layout passes in the same state
         * return early.
         */
        public boolean keyboardShown;
        public final int screenHeight;
        /**
         * The anchor's bottom padding before show, which every adjustment is added to.
         */
        public final int bottomPadding;
        public final View anchorView;
        public final View inputView;
        public final View contentView;

        private OnGLListener(Window window,
                             View anchorView,
                             View inputView,
                             View contentView,
                             int screenHeight,
                             int bottomPadding) {
            this.window = window;
            this.screenHeight = screenHeight;
            this.anchorView = anchorView;
            this.bottomPadding = bottomPadding;
            this.contentView = contentView;
            this.inputView = inputView;
        }

        public int getBottomPadding() {
            return bottomPadding;
        }

        public View getAnchorView() {
            return anchorView;
        }

        @Override
        public void onGlobalLayout() {
            // Any screen area below the visible frame counts, not only the keyboard.
            final int keyboardHeight = computeKeyboardHeight(screenHeight, window);
            // Above 400 px counts as shown and below 240 as hidden; values in between change
            // nothing, so small shifts do not flip the state.
            if (keyboardHeight > 400) {
                //此处的键盘判断阈值，应该具体根据键盘样式及大小指定，不能机械的一刀切
                if (keyboardShown) return;

                keyboardShown = true;
                Toast.makeText(contentView.getContext(), "键盘显示", Toast.LENGTH_SHORT).show();
                // Measured after a 300 ms delay so the bar's position has settled above the
                // keyboard.
                anchorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int containerTop = computeViewTop(contentView);
                        // Padding grows by the bar-plus-keyboard area that overlaps the anchor:
                        // screen 2400, bar top 1400, gap 200 adds 800.
                        anchorView.setPadding(anchorView.getPaddingLeft(), anchorView.getPaddingTop(),
                                anchorView.getPaddingRight(),
                                bottomPadding + screenHeight - containerTop
                                        - bottomGap);
                        // Posted so the scroll runs after the new padding is laid out.
                        anchorView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Input top 1600 and bar top 1400 scroll the anchor by 200,
                                // bringing the input to just above the bar.
                                smoothScrollContent(anchorView, scrollOffset - containerTop);
                            }
                        });
                    }
                }, 300);
            } else if (keyboardHeight < 240) {
                //此处的键盘判断阈值，应该具体根据键盘样式及大小指定，不能机械的一刀切
                if (!keyboardShown) return;

                keyboardShown = false;
                Toast.makeText(contentView.getContext(), "键盘隐藏", Toast.LENGTH_SHORT).show();
                anchorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // While the dialog stays open, the bar still covers the anchor: bar height
                        // 150 and gap 100 keep 50 extra, and values below 0 are clamped to 0.
                        int extra = dialog != null && dialog.isShowing() ? Math.max(contentView.getHeight() - bottomGap, 0) : 0;
                        anchorView.setPadding(anchorView.getPaddingLeft(), anchorView.getPaddingTop(),
                                anchorView.getPaddingRight(),
                                bottomPadding + extra);
                        anchorView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Recomputed after layout because the input view may have moved,
                                // so the next show scrolls by the right amount.
                                scrollOffset = computeViewTop(inputView);
                            }
                        });
                    }
                }, 300);
            }
        }
    }

    //计算键盘高度
    public final int computeKeyboardHeight(int screenHeight, @NonNull Window window) {
        // getWindowVisibleDisplayFrame gives the part of the screen not covered by the keyboard or
        // system windows.
        View contentView = window.getDecorView();
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return screenHeight - r.bottom;
    }

    public final int computeViewTop(View view) {
        if (view == null) return 0;
        int[] location = new int[2];
        // Window coordinates; only the y value is used.
        view.getLocationInWindow(location);
        return location[1];
    }


    public final void setupInput(Context context,
                                 View view,
                                 int maxLength,
                                 String hint,
                                 OnTextFetcher textFetcher) {
        final EditText input = view.findViewById(inputId);
        InputFilter[] filters = new InputFilter[1];
        // Typed or pasted text past maxLength is cut off.
        filters[0] = new InputFilter.LengthFilter(maxLength);
        input.setFilters(filters);
        // A null or empty hint keeps the layout's own hint.
        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }
        View submit = view.findViewById(submitId);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textFetcher != null) {
                    // The dialog stays open until the fetcher calls close(); with no fetcher,
                    // submit does nothing.
                    textFetcher.onTextFetched(input.getText().toString(), new DismissController() {
                        @Override
                        public void close() {
                            dismiss();
                        }
                    });
                }
            }
        });

        //默认弹出输入键盘
        input.post(new Runnable() {
            @Override
            public void run() {
                CommonUtil.showSoftInput(context, input);
            }
        });
    }


    public final void smoothScrollContent(View anchorView, int offset) {
        try {
            // Looked up by reflection so any anchor class with a public smoothScrollBy(int, int)
            // works; for any other class, the exception is caught and no scroll happens.
            Method method = anchorView.getClass().getMethod("smoothScrollBy",
                    int.class,
                    int.class);
            if (method != null) {
                method.invoke(anchorView, 0, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
