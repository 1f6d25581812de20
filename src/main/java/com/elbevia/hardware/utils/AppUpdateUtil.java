/*
 * Checks the server for a newer build of the running app, offers it, downloads the APK to external
 * storage and hands it to the package installer. The constructor reads the installed versionCode
 * and at once posts the version request. getVersionListener compares the reply, showUpdateDialog
 * asks the user, DownloadFileAsync streams the file, and onPostExecute installs only when the
 * download finished and the archive's package name and signatures match the installed app. isShow
 * selects two modes: when true, a spinner and "latest version" toasts appear; when false, errors,
 * no newer version, refusal or a failed download end in jump2Index, which leaves for
 * MainFragmentActivity.
 */
package com.elbevia.hardware.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.view.CDownloadProgressDialog;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * APP版本更新
 *
 */
public class AppUpdateUtil {

    private static final String TAG = AppUpdateUtil.class.getSimpleName();
    /**
     * Must be an Activity: update, jump2Index and the download start all cast it.
     */
    private Context mContext;
    private CDownloadProgressDialog pDialog;

    private int versionCode;
    public String versionName = "";
    /**
     * Set by the progress dialog's dismiss listener; the download loop checks it before each
     * buffer to stop early.
     */
    private boolean isCancel = false;
    private String fileName = "dongeejiao.apk";
    private long fileSize = 0;
    private String downPath = "";
    private String downUrl = "";
    private boolean isMust = false;// 是否强制更新

    private boolean isShow;// 是否显示进度条

    /**
     * 检查更新
     * @param context
     * @param isShow 是否显示进度条
     */
    public AppUpdateUtil(Context context,boolean isShow) {
        mContext = context;
        this.isShow = isShow;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
            Log.d(TAG, context.getPackageName() + "  ,versionName=" + versionName + "  ,versionCode=" + versionCode);
            // The request is sent from the constructor, so creating the object starts the check;
            // the context must stay usable until the callbacks run.
            getNewestVersion();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得服务器端最新版本号
     */
    private void getNewestVersion() {
        // The spinner is ActivityUtil's shared static dialog; both response listeners close it.
        if (isShow) {
            ActivityUtil.showDialog(mContext);
        }

        // The request carries no parameters; the URL alone selects the version service.
        Map<String, String> params = new HashMap<String, String>();

        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest("http://api.hardware.example/Public/myapp/index.php?service=ad.getversion",
                        params, getVersionListener, errorListenr),
                "http://api.hardware.example/Public/myapp/index.php?service=ad.getversion");
    }

    Response.ErrorListener errorListenr = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // In silent mode a failed check still moves on to the main screen; in visible mode
            // only the spinner closes.
            if (!isShow) {
                jump2Index();
            }
            ActivityUtil.dismissDialog();
        }
    };

    Response.Listener<JsonObject> getVersionListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "获取新版本返回===>>" + response.toString());
            String mustUpdata = null;
            String fileUrl = null;
            // These defaults survive when parsing fails, a field is missing, the version is not
            // numeric or ret is not "200"; the finally block then treats the result as up to date.
            int newestVersion = 0;
            try {
                DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (info != null && info.getRet().equals("200")) {
                    String versionCodeNew = info.getData().get("android_version_code").getAsString();
                    mustUpdata = info.getData().get("android_update").getAsString();
                    fileUrl = info.getData().get("android_url").getAsString();

                    newestVersion = Integer.parseInt(versionCodeNew);
                    Log.d(TAG, "new===>>" + newestVersion + "current===>>"
                            + versionCode + "mustUpdata===>>" + mustUpdata);

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Any missing value or a version of 0 or less counts as up to date. Example:
                // server 12 and installed 11 opens the prompt; installed 12 gives the toast or the
                // jump.
                if (MatchUtil.isEmpty(mustUpdata) || MatchUtil.isEmpty(newestVersion)
                        || MatchUtil.isEmpty(fileUrl) || newestVersion <= 0) {
                    if (isShow) {
                        ActivityUtil.showShortToast(mContext, "已经是最新版本");
                    } else {
                        jump2Index();
                    }
                } else if (versionCode < newestVersion) {
                    // downUrl is set after the prompt opens, but the download starts only once the
                    // user confirms, so it is in place by then.
                    showUpdateDialog(mustUpdata);
                    // 获取下载路径
                    downUrl = fileUrl;
                } else {
                    if (isShow) {
                        ActivityUtil.showShortToast(mContext, "已经是最新版本");
                    } else {
                        jump2Index();
                    }
                }
                // Runs on every path so the spinner never stays open.
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 版本更新对话框
     */
    private void showUpdateDialog(String mustUpdata) {
        //mustUpdata = 1 非强制更新
        // mustUpdata = 0 强制更新
        if ("1".equals(mustUpdata)) {
            // Only "1" makes the update optional; "0" or any other value sets isMust, which is
            // passed to both the prompt and the download dialog.
            Log.d(TAG, "true..........");
            isMust = false;
        } else {
            isMust = true;
        }

        new MyAlertDialog(mContext, "版本升级", "发现新版本，需要升级", "确定", isMust,
                new MyAlertDialog.MyAlertDialogUser() {

                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {

                        if (confirmed) {

                            // Without an SD card the user sees only a toast; in silent mode no
                            // jump follows.
                            if (!FileHelper.isSdCardAvailable()) {
                                try {
                                    ActivityUtil.showShortToast(mContext,
                                            R.string.sdcard_not_find);
                                } catch (Exception e) {
                                }
                            } else {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An AsyncTask must be created and executed on the UI
                                        // thread, hence runOnUiThread.
                                        DownloadFileAsync task = new DownloadFileAsync();
                                        task.execute();
                                    }
                                });
                            }
                        } else {
                            // Declining in silent mode proceeds to the main screen.
                            if (!isShow) {
                                jump2Index();
                            }
                        }

                    }
                }).show();
    }

    /**
     * 安装更新
     */
    private void update() {
        Intent intent = new Intent();
        // NEW_TASK plus a file Uri with the APK MIME type hands the file to the system installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(downPath, fileName)),
                "application/vnd.android.package-archive");
        ((Activity) mContext).startActivity(intent);
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private boolean isSignedAsInstalledApp(File apk) {
        // Returns false when the archive cannot be parsed, has no signatures, or declares a
        // different package name.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays element by element in order, so count,
            // content and order must all match.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void jump2Index() {
        // The one-second delay runs on the Timer's own thread; cancel inside the task ends that
        // thread after this single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 取消闪屏
                timer.cancel();
                Intent intent = new Intent();
                intent.setClass(mContext, MainFragmentActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        }, 1 * 1000);
    }

    /**
     * 下载apk
     */
    class DownloadFileAsync extends AsyncTask<String, Integer, String> {
        /**
         * Running count of bytes read, published to the progress dialog.
         */
        private int iProgress = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismissing this dialog in any way sets isCancel, which stops the loop in
            // doInBackground.
            pDialog = new CDownloadProgressDialog(mContext, isMust);
            pDialog.setTitle(mContext.getString(R.string.file_dowloading) + "                            ");
            pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isCancel = true;
                }
            });
            pDialog.show();
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient client = new DefaultHttpClient();
            // A trailing slash is appended, so an empty path from a missing SD card becomes "/".
            downPath = ActivityUtil.getSdDownPath() + "/";
            HttpGet get = new HttpGet(downUrl.trim());
            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                // getContentLength is negative when the size is unknown; iProgress then never
                // equals fileSize and raw byte counts are shown.
                fileSize = entity.getContentLength();
                pDialog.setDMax(fileSize);
                Log.d(TAG, "fileSize==" + fileSize);

                InputStream is = entity.getContent();
                FileOutputStream fileOutputStream = null;
                if (is != null) {

                    File file = new File(downPath, fileName);

                    fileOutputStream = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int count;
                    // Cancellation is checked before each write of up to 1024 bytes, so a cancel
                    // leaves a partial file for onPostExecute to delete.
                    while ((count = is.read(buf)) != -1) {
                        if (isCancel) {
                            // Returns null as success does; onPostExecute tells the two apart
                            // through isCancel.
                            return null;// 返回
                        }
                        iProgress += count;
                        publishProgress(iProgress);
                        fileOutputStream.write(buf, 0, count);
                    }
                }
                fileOutputStream.flush();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                // "failed" is the marker onPostExecute checks to show the failure toast.
                return "failed";
            } catch (IOException e) {
                e.printStackTrace();
                return "failed";
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Example: with fileSize 2048, after two full 1024-byte reads iProgress is 2048, so
            // the maximum is set as the progress.
            if (iProgress == fileSize) {
                pDialog.setDProgress(fileSize);
            } else {
                pDialog.setDProgress(progress[0]);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.cancel();
            if (!isCancel) {
                File apk = new File(downPath, fileName);
                // Installs only when the download returned null and the signature check passes;
                // otherwise the file is deleted. A mismatch after a full download is silent, with
                // no toast or jump; only a "failed" result shows the toast and, in silent mode,
                // moves to the main screen.
                if (result == null && isSignedAsInstalledApp(apk)) {
                    update();
                } else {
                    Log.e(TAG, "apk signature mismatch or download failed");
                    if (apk.isFile()) {
                        apk.delete();
                    }
                    if (result != null) {
                        ActivityUtil.showShortToast(mContext, "下载失败");
                        if (!isShow) {
                            jump2Index();
                        }
                    }
                }
            } else {
                // A cancelled download removes the partial file without a toast or jump.
                Log.d(TAG, "cancel......");
                File file = new File(downPath, fileName);
                if (file.isFile()) {
                    // 删文件
                    file.delete();
                }
            }
        }
    }
}
