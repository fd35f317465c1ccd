/*
 * Exposes Android logging to React Native JavaScript under the module name "LogModule". Each level
 * method passes the tag and message straight to android.util.Log at the matching priority, and "f"
 * is mapped to error priority. The upload method rejects every call. A private helper deletes zip
 * files whose names start with the prefix LogFileHelper returns for the application instance.
 */
package com.ixvario.react;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ixvario.MainApplication;

import java.io.File;
import java.io.FilenameFilter;

import logging.LogFileHelper;

public class LogModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext mReactContext;

  private static String UPLOAD_PROGRESS_EVENT = "log_upload_progress";

  public LogModule(ReactApplicationContext reactApplicationContext) {
    this.mReactContext = reactApplicationContext;
  }

  @Override
  public @NonNull String getName() {
    return "LogModule";
  }

  @ReactMethod
  public void upload(Promise promise){
    promise.reject("-1" , "failed");
  }

  /**
   * Deletes each file in the directory whose name starts with the LogFileHelper prefix and ends in
   * ".zip". Any exception thrown while building the filter, listing or deleting is swallowed, and
   * the boolean from each delete is ignored.
   */
  private void removeXlogZipFiles(String directory){
    try {

      File logDir = new File(directory);
      File[] xlogFiles = logDir.listFiles(new PrefixSuffixFilter( LogFileHelper.getFilePrefix(MainApplication.getInstance()) , ".zip"));

      // listFiles returns null when the path is not a directory or cannot be read, so that case
      // deletes nothing.
      if (xlogFiles != null && xlogFiles.length > 0){
        for (File file : xlogFiles){
          file.delete();
        }
      }
    }catch (Exception e){

    }
  }

  @ReactMethod
  public void i(String tag, String message, Promise promise) {
    Log.i(tag, message);
  }

  @ReactMethod
  public void e(String tag , String message , Promise promise){
    Log.e(tag , message);
  }

  @ReactMethod
  public void f(String tag , String message , Promise promise){
    Log.e(tag , message);
  }

  @ReactMethod
  public void d(String tag , String message , Promise promise){
    Log.d(tag , message);
  }

  @ReactMethod
  public void w(String tag , String message , Promise promise){
    Log.w(tag , message);
  }

  @ReactMethod
  public void v(String tag , String message , Promise promise){
    Log.v(tag , message);
  }

  private static class  PrefixSuffixFilter implements FilenameFilter {

    private String prefix;
    private String suffix;

    public PrefixSuffixFilter(String prefix, String suffix) {
      this.prefix = prefix;
      this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
      // Both tests are case-sensitive: with prefix "app" and suffix ".zip", "app_1.zip" passes,
      // while "App_1.zip" and "app_1.log" do not.
      return name.startsWith(prefix) && name.endsWith(suffix);
    }
  }
}
