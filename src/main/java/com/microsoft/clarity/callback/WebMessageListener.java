/*
 * Receives messages from a WebView message port. Each message is forwarded, together with the
 * capture owner, session handle and web view, as a WebMessageTask to TaskDispatcher. A
 * WebMessageErrorHandler for the same owner takes failures.
 */
package com.microsoft.clarity.callback;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebView;

import com.microsoft.clarity.config.TaskDispatcher;

import functions.Function0;
import functions.Function1;

public final class WebMessageListener extends WebMessagePort.WebMessageCallback {
    public final CaptureOwner captureOwner;
    public final SessionHandle sessionHandle;
    public final WebView webView;

    public WebMessageListener(CaptureOwner captureOwner, SessionHandle sessionHandle, WebView webView) {
        this.captureOwner = captureOwner;
        this.sessionHandle = sessionHandle;
        this.webView = webView;
    }

    @Override // android.webkit.WebMessagePort.WebMessageCallback
    public final void onMessage(WebMessagePort webMessagePort, WebMessage webMessage) {
        // The port argument is ignored; only the message and the stored fields reach the task.
        TaskDispatcher.dispatch((Function0) new WebMessageTask(this.captureOwner, webMessage, this.sessionHandle, this.webView),
                (Function1) new WebMessageErrorHandler(this.captureOwner), (TaskOptions) null, 10);
    }
}
