/*
 * Downloads a file from a URL into a folder under external storage while a progress dialog shows
 * the bytes received. The constructor only stores the activity, folder, file name and URL.
 * showAttachDetail builds the target folder path and starts the AsyncTask: onPreExecute shows the
 * dialog, doInBackground streams the response to disk, onProgressUpdate moves the dialog, and
 * onPostExecute closes it and toasts any error. Dismissing the dialog sets a flag that stops the
 * copy loop before its next read.
 */
package com.elbevia.hardware.utils.attach;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

import com.elbevia.hardware.utils.ActivityUtil;

public class  AttachDetailUtil {
	private final String TAG =AttachDetailUtil.class.getSimpleName();
	private AttachDetailProgress pDialog;

	private String downUrl =  "";
	private String filePath = "";
	private String fileName = "";
	private String path = "";
	private Activity mActivity;

	public AttachDetailUtil(Activity mActivity, String filePath,String fileName,String downUrl) {
		this.mActivity = mActivity;
		this.downUrl = downUrl;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public void showAttachDetail(){
		// filePath is appended to the storage root as plain text, so it needs a leading separator;
		// for example "/docs" gives the root followed by "/docs".
		path = Environment.getExternalStorageDirectory() + filePath;
		getSDCardPath();
		Log.i(TAG, "path=="+path);
		new DownloadFileAsync().execute();
	}

	private String getSDCardPath(){
		File sdcardDir = null;
		// 判断SDCard是否存在
		boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		Log.i(TAG, "sdcardExist=="+sdcardExist);
		if(sdcardExist){
			sdcardDir = Environment.getExternalStorageDirectory();
		}
		return sdcardDir != null ? sdcardDir.toString() : null;
	}

	class DownloadFileAsync extends AsyncTask<String, Integer, String> {
		/**
		 * Volatile because the dismiss listener sets it on the UI thread while the copy loop reads
		 * it on the background thread.
		 */
		volatile boolean isCancel = false;
		private long fileSize;
		int iProgress = 0;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new AttachDetailProgress(mActivity);
			pDialog.setTitle("正在下载");
			pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// Runs on any dismissal, including the cancel in onPostExecute, not only when
					// the user closes the dialog.
					isCancel = true;
				}

			});
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			FileOutputStream fos = null;
			InputStream is = null;
			try {
				File file = new File(path);
				//如果目标文件夹不存在，则创建
				if (!file.exists()) {
					file.mkdirs();// 创建文件夹
				}
				//创建文件
				File myTempFile = new File(path, fileName);
				// An older file with the same name is replaced, so new bytes never land after
				// stale content.
				if(myTempFile.exists()){
					myTempFile.delete();
				}
				myTempFile.createNewFile();
				Log.i(TAG, "i开始下载");
				URL url = new URL(downUrl);
				HttpURLConnection con = (HttpURLConnection)url.openConnection();
				is = con.getInputStream();
				byte[] bs = new byte[4096];
				int len;
				// getContentLength is -1 when the server sends no length, and that value also
				// becomes the dialog maximum.
				fileSize = con.getContentLength();
				Log.i(TAG, "fileSize=="+fileSize);
				pDialog.setDMax(fileSize);
				fos = new FileOutputStream(myTempFile);
				// After a cancel the loop ends without an error, so the partial file stays and
				// null is returned, which shows no toast.
				while (!isCancel && (len = is.read(bs)) != -1) {
					fos.write(bs, 0, len);
					fos.flush();
					// Running total of bytes written; for example three full 4096-byte reads give
					// 12288.
					iProgress = iProgress + len;
					publishProgress(iProgress);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed download removes its empty or partial file and tells onPostExecute.
				new File(path, fileName).delete();
				return "下载失败";
			}finally{
				try {
					Log.i(TAG, "关闭");
					if(fos != null){
						fos.flush();
						fos.close();
					}
					if(is != null){
						is.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Once the total equals the content length, the dialog is set to exactly the full
			// size.
			if(iProgress == fileSize){
				pDialog.setDProgress(fileSize);
			}else{
				pDialog.setDProgress(progress[0]);
			}

		}

		@Override
		protected void onPostExecute(String error) {
			pDialog.cancel();
			// Only the IOException path returns a message; success and cancel both return null.
			if (error != null) {
				ActivityUtil.showShortToast(mActivity, error);
			}
		}
	}
}
