/*
 * Runs a Geetest captcha in the SDK's custom flow and reports a single outcome through the given
 * callbacks. verify builds the config and its listener, then calls init before startCustomFlow.
 * The API1 JSON is attached only when the user taps the button, which then calls getGeetest. A
 * closed dialog reports failure "-10" and an SDK error reports its own code and description. A
 * dialog result dismisses the dialog and passes the raw result string to success.
 */
package com.ixvario.util;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class GeetestUtils {

    public static void verify(@Nonnull GT3GeetestUtils gt3GeetestUtils, JSONObject json, Action1<String> success, Action2<String, String> failed) {

        GT3ConfigBean gt3ConfigBean = new GT3ConfigBean();
        // set pattern
        gt3ConfigBean.setPattern(1);
        // set canceled on touch outside
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        // set language
        gt3ConfigBean.setLang(null);
        // set timeout
        gt3ConfigBean.setTimeout(10000);
        // set webview timeout
        gt3ConfigBean.setWebviewTimeout(10000);
        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            // Set by whichever of close, failure or dialog result fires first, so at most one
            // callback is delivered. Later events, such as a close after success, are ignored.
            private boolean promised;

            /**
             * Return statistics
             */
            @Override
            public void onStatistics(String result) {
            }

            /**
             * 验证码被关闭
             */
            @Override
            public void onClosed(int num) {
                if (!promised) {
                    promised = true;
                    failed.call("-10", "Canceled by user");
                }
            }

            /**
             * 验证成功回调
             */
            @Override
            public void onSuccess(String result) {
            }

            /**
             * 验证失败回调
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                if (!promised) {
                    promised = true;
                    failed.call(gt3ErrorBean.errorCode, gt3ErrorBean.errorDesc);
                }

            }

            /**
             * 检测 button 点击
             */
            @Override
            public void onButtonClick() {
                // The API1 JSON is handed to the config only now, right before getGeetest starts
                // the request.
                gt3ConfigBean.setApi1Json(json);
                gt3GeetestUtils.getGeetest();
            }

            /**
             * return the API2 result to users
             */
            @Override
            public void onDialogResult(String result) {
                // The dialog is dismissed even when an outcome was already reported.
                gt3GeetestUtils.dismissGeetestDialog();
                if (!promised) {
                    promised = true;
                    success.call(result);
                }
            }

            /**
             * 验证码返回状态码
             */
            @Override
            public void onReceiveCaptchaCode(int code) {

            }
        });

        //初始化设置
        gt3GeetestUtils.init(gt3ConfigBean);

        //高级功能，用户自定义流程
        gt3GeetestUtils.startCustomFlow();

    }

}
