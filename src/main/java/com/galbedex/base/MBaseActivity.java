/*
 * Runs a fixed sequence of subclass hooks in onCreate: an early-exit check, optional layout
 * inflation from getLayoutId(), then two more exit checks. Each hook defaults to doing nothing.
 */
package com.galbedex.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.UUID;

public abstract class MBaseActivity extends AppCompatActivity {

    public Activity mActivity;
    public String instanceId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the early-exit check, so subclasses can use it even when the activity
        // finishes at once.
        mActivity = this;

        if (shouldFinishEarly()) {
            finish();
            return;
        }

        // Zero means no layout. getLayoutId() is called twice here, so it should return the same
        // value each time.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());

        if (shouldFinishAfterLayout()) {
            finish();
            return;
        }

        if (shouldFinishAfterSetup()) {
            finish();
            return;
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // A new random id is made on every onStart, so it changes each time the activity becomes
        // visible again after being stopped.
        instanceId = UUID.randomUUID().toString();
    }

    /**
     * 是否直接 finish()掉
     *
     * @return finish it ?
     */
    public boolean shouldFinishEarly() {
        return false;
    }

    /**
     * 是否在走完流程后直接 finish()掉
     *
     * @return finish it ?
     */
    public boolean shouldFinishAfterLayout() {
        return false;
    }

    public int getLayoutId() {
        return 0;
    }

    public boolean shouldFinishAfterSetup() {
        return false;
    }
}
