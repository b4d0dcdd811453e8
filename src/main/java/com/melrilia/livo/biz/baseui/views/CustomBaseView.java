/*
 * Base layout that inflates a subclass-supplied layout into itself while it is being constructed,
 * then calls the subclass's initView. initView runs at once, or through a posted Runnable when
 * isReadyToInit returns false. Subclasses provide getLayoutId and initView. The public context and
 * layoutInflater fields are set only outside edit mode.
 */
package com.melrilia.livo.biz.baseui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * @ClassName: CustomBaseView
 * @Description: 自定义的基础View
 */
public abstract class CustomBaseView extends RelativeLayout {

    public Context context;
    public LayoutInflater layoutInflater;

    public CustomBaseView(Context context) {
        super(context);
        // In the layout editor the constructor stops here, so context and layoutInflater stay null
        // and initView never runs.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);

        try {
            // A layout id of -1 means nothing is inflated and initView is never called.
            if (getLayoutId() != -1) {
                layoutInflater.inflate(getLayoutId(), this, true);
                // Only the code-created view sets WRAP_CONTENT params itself; the XML constructor
                // leaves params to the parent layout.
                LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                setLayoutParams(layoutParam);
                // When initView is called synchronously it runs inside this constructor, before
                // any subclass field initializers have run.
                if (isReadyToInit()) {
                    initView();
                } else {
                    post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            initView();
                        }
                    });
                }
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError while inflating is only printed, leaving the view without its
            // content.
            e.printStackTrace();
        }
    }

    public CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);

        try {
            if (getLayoutId() != -1) {
                layoutInflater.inflate(getLayoutId(), this, true);
                if (isReadyToInit()) {
                    initView();
                } else {
                    post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            initView();
                        }
                    });
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 返回视图的id
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * Subclasses return false to defer initView until the posted Runnable runs on the view's
     * message queue.
     */
    public boolean isReadyToInit(){
        return true;
    }

}
