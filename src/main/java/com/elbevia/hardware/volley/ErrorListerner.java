/*
 * Volley error callback that closes the progress dialog through ActivityUtil, shows the none_data
 * toast in the given context, and logs the error message under the BaseActivity tag.
 */
package com.elbevia.hardware.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ActivityUtil;

public class ErrorListerner implements Response.ErrorListener {
	private Context context;
	public ErrorListerner(Context context){
		this.context = context;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ActivityUtil.dismissDialog();
		ActivityUtil.showShortToast(context, R.string.none_data);
		String err = error.getMessage();
		Log.e("BaseActivity", "errorListener : "+err);
	}

}
