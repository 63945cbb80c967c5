/*
 * Overlays a page while its data loads and switches one inflated layout between a spinner, a
 * message with a retry button, an empty message, and nothing. Each state goes through show, which
 * sets the spinner, message and retry visibilities together so that states never mix. The retry
 * click calls the registered RefreshListener.
 */
package com.android.local.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralania.shift.R;

/**
 * Stands in for a page's content while it loads: loading, an error with a retry button, or empty.
 */
public class RequestView extends FrameLayout {
    private RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh();
    }

    public RequestView(Context context) {
        this(context, null);
    }

    public RequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_request, this);
        // The listener field is read at click time, so setRefreshListener may be called after
        // construction.
        findViewById(R.id.request_retry).setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        // A new view starts in the loading state.
        showLoading();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void show(boolean loading, String message, boolean retry) {
        findViewById(R.id.request_loading).setVisibility(loading ? VISIBLE : GONE);
        TextView messageView = findViewById(R.id.request_message);
        messageView.setText(message);
        // A null or empty message hides the text view instead of leaving a blank gap.
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        findViewById(R.id.request_retry).setVisibility(retry ? VISIBLE : GONE);
    }

    public void showLoading() {
        show(true, null, false);
    }

    public void showError(String message) {
        // A null or empty message falls back to the request_error string, so the error state
        // always shows text beside the retry button.
        show(false, TextUtils.isEmpty(message) ? getContext().getString(R.string.request_error) : message, true);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    public void showEmpty(String message) {
        show(false, TextUtils.isEmpty(message) ? getContext().getString(R.string.request_empty) : message, false);
    }

    /**
     * Hides the spinner, the message and the retry button; the visibility of this view itself is
     * left unchanged.
     */
    public void showContent() {
        show(false, null, false);
    }
}
