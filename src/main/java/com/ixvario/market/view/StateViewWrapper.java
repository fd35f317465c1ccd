/*
 * Shows a tips overlay for chart states: hidden on SUCCESS, visible with a message on ERROR or
 * NOT_SUPPORT, and visible without text on LOADING. Tapping the overlay in ERROR switches to
 * LOADING, which changes only this view; KlineUpdater reads the state to tell a fresh load from an
 * update.
 */
package com.ixvario.market.view;

import app.binding.TipsBindingBase;

import android.view.View;

import com.ixvario.charting.ChartState;

public class StateViewWrapper {
    private TipsBindingBase mDataBinding;
    private String mErrorText;
    private String mNotSupportText;
    /**
     * Starts at SUCCESS without touching the views, so the overlay keeps its layout visibility
     * until the first different state arrives.
     */
    private ChartState mState = ChartState.SUCCESS;

    public StateViewWrapper(TipsBindingBase dataBinding, String errorText, String notSupportText) {
        mDataBinding = dataBinding;
        mErrorText = errorText;
        mNotSupportText = notSupportText;
        init();
    }

    public StateViewWrapper(TipsBindingBase dataBinding, int errorTextRes, int notSupportTextRes) {
        mDataBinding = dataBinding;
        mErrorText = dataBinding.getRoot().getResources().getString(errorTextRes);
        mNotSupportText = dataBinding.getRoot().getResources().getString(notSupportTextRes);
        init();
    }

    private void init() {
        // A tap only retries from ERROR; taps in other states do nothing.
        mDataBinding.getRoot().setOnClickListener(view -> {
            if (mState == ChartState.ERROR) {
                setState(ChartState.LOADING);
            }
        });
    }

    public ChartState getState() {
        return mState;
    }

    public void setState(ChartState state) {
        // A repeated state is ignored, so the text and visibility are set only on a change.
        if (mState==state) return;
        mState = state;
        switch (state) {
            case LOADING:
                mDataBinding.getRoot().setVisibility(View.VISIBLE);
                mDataBinding.tips.setVisibility(View.GONE);
                break;
            case ERROR:
                mDataBinding.tips.setText(mErrorText);
                mDataBinding.getRoot().setVisibility(View.VISIBLE);
                mDataBinding.tips.setVisibility(View.VISIBLE);
                break;
            case NOT_SUPPORT:
                mDataBinding.tips.setText(mNotSupportText);
                mDataBinding.getRoot().setVisibility(View.VISIBLE);
                mDataBinding.tips.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                mDataBinding.getRoot().setVisibility(View.GONE);
                break;
        }
    }

}
