/*
 * Holds public static, mutable settings that every class in the process sees; activityList1 starts
 * empty.
 */
package com.elbevia.hardware.utils.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

    public static int num = 5;                //选择图片的数量
    public static int numbre = 1;        //选择图片页面的点击事件回调
    public static List<Activity> activityList1 = new ArrayList<>();

}
