/*
 * Opens a web page with the injected url and title through TTDelegateActivity and reports success
 * at once. No field is checked, so a null url or context is passed on unchanged, and success means
 * only that the page was requested.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

import java.util.Map;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class OpenWebPageAction implements Action {
    @com.bytedance.sdk.component.flow.annotation.Inject(name = "url")
    public String url;
    @com.bytedance.sdk.component.flow.annotation.Inject(name = "title")
    public String title;
    @com.bytedance.sdk.component.flow.annotation.Inject(name = "context")
    public Context context;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        TTDelegateActivity.showWebPage(context, url, title);
        call.onSuccess(output);
        return true;
    }

}
