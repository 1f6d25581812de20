/*
 * Hides the soft keyboard, either for whichever view has focus in an activity or for one given
 * view.
 */
package com.elbevia.hardware.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class inputMethodHelper {
	
	public void inputMethod(Activity context){
		if (context != null) {  
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
            // Without a focused view that has a window token there is nothing to hide, so the call
            // is skipped.
            if (im != null && context.getCurrentFocus() != null &&context
					.getCurrentFocus()  
                    .getApplicationWindowToken() != null) {  
                // HIDE_NOT_ALWAYS leaves the keyboard open when the user opened it explicitly.
                im.hideSoftInputFromWindow(context
						.getCurrentFocus().getApplicationWindowToken(),  
                        InputMethodManager.HIDE_NOT_ALWAYS);  
            }  
        } 
	}
	public void inputMethodView(Context context, View view){
		 InputMethodManager imm = (InputMethodManager) context
                 .getSystemService(Context.INPUT_METHOD_SERVICE);
         // A view that is not attached has no window token, so nothing is hidden.
         if (imm != null && view.getWindowToken() != null) {
             imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }
	}
	
}
