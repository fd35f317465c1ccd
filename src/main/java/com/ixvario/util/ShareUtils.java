package com.ixvario.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixvario.R;

import java.io.FileNotFoundException;

public abstract class ShareUtils {

    /**
     * Inserts the file at the path part of the given URI string under a time-stamped title, so
     * every share adds a new gallery entry; the returned content URI string is parsed back into a
     * Uri.
     */
    private static Uri getImageUri(Context context, String path) throws FileNotFoundException {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                Uri.parse(path).getPath(),
                "ixvario_" + System.currentTimeMillis(), null);
        return Uri.parse(url);
    }

    /**
     * Names the copy after the current time in milliseconds inside an ixvario folder under the
     * public DCIM directory.
     */
    private static String getSaveImagePath() {
        String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        return picturesPath + "/ixvario/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Targets one exact activity and attaches no text, so the caption is dropped for the WeChat
     * and QQ sources.
     */
    private static void shareImageToComponent(Context context, String path, String pkgName, String name) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, getImageUri(context, path));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            intent.setComponent(new ComponentName(pkgName, name));
            context.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void shareImageToPackage(Context context, String path, String text, String pkgName) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // A null package leaves the chooser open to every app that accepts images.
            if (pkgName != null) {
                shareIntent.setPackage(pkgName);
            }
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(context, path));
            if (!TextUtils.isEmpty(text)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
            Intent chooser = Intent.createChooser(shareIntent, context.getString(R.string.app_name));
            // The read grant lets the receiving app open the MediaStore content URI.
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareImage(Context context, String path, String text, String source) {
        switch (source) {
            case "WhatsApp":
                shareImageToPackage(context, path, text, "com.whatsapp");
                break;
            case "WeChat":
                shareImageToComponent(context, path, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case "WeChatTimeline":
                shareImageToComponent(context, path, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case "QQ":
                shareImageToComponent(context, path, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case "KakaoTalk":
                shareImageToPackage(context, path, text, "com.kakao.talk");
                break;
            case "Telegram":
                shareImageToPackage(context, path, text, "org.telegram.messenger");
                break;
            case "Line":
                shareImageToLine(context, path, text);
                break;
        }
    }

    private static void shareImageToLine(Context context, String path, String text) {
        try {
            String targetFile = getSaveImagePath();
            IoUtils.copyFile(Uri.parse(path).getPath(), targetFile);
            Intent intent = Intent.parseUri("line://msg/image/" + targetFile, Intent.URI_INTENT_SCHEME);
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void shareTextToPackage(Context context, String text, String pkgName) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (pkgName != null) {
                shareIntent.setPackage(pkgName);
            }
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(shareIntent, context.getString(R.string.app_name));
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only four sources have a text route; WeChat and QQ, which have image routes, do nothing
     * here, and the url argument is sent as the message text.
     */
    public static void shareText(Context context, String url, String source) {
        switch (source) {
            case "WhatsApp":
                shareTextToPackage(context, url, "com.whatsapp");
                break;
            case "KakaoTalk":
                shareTextToPackage(context, url, "com.kakao.talk");
                break;
            case "Telegram":
                shareTextToPackage(context, url, "org.telegram.messenger");
                break;
            case "Line":
                shareTextToLine(context, url);
                break;
        }
    }

    /**
     * Opens Line's text URI with a VIEW intent, appending the text to the URI as given.
     */
    private static void shareTextToLine(Context context, String text) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse("line://msg/text/" + text);
            intent.setData(contentUrl);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
