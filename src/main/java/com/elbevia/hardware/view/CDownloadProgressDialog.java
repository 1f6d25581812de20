/*
 * Shows a download's progress as a bar, a size label in K or M, and a percentage. setDMax picks
 * the unit from the total and scales it, setDProgress scales each value by the same unit and posts
 * a message to a Handler made in onCreate, and that handler redraws the views only when the whole
 * percentage changes. setDProgress therefore needs onCreate to have run and setDMax to have set
 * the unit first. isMust decides what onKeyUp reports for the back key.
 */
package com.elbevia.hardware.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbevia.hardware.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 文件下载进度框
 */
public class CDownloadProgressDialog extends AlertDialog {
    /**
     * KB乘数
     */
    public static final int K = 1024;
    /**
     * MB乘数
     */
    public static final int M = 1024 * 1024;

    /**
     * 百分比格式化
     */
    private static final NumberFormat nf = NumberFormat.getPercentInstance();
    /**
     * 保留两位小数格式化
     */
    private static final DecimalFormat df = new DecimalFormat("###.##");

    /**
     * 进度条容器
     */
    private ProgressBar mProgress;
    /**
     * 百分比显示容器
     */
    private TextView mProgressPercent;
    /**
     * 进度条大小显示容器
     */
    private TextView mProgressSize;

    /**
     * 最大值
     */
    private double dMax;
    /**
     * 进度条当前值
     */
    private double dProgress;
    /**
     * 乘数
     */
    private int  middle= K;

    /**
     * 用于保存上一次进度条百分比值
     */
    private int prev = 0;
    private Context context;

    /**
     * Set through the two-argument constructor; when true, onKeyUp returns false for the back key.
     */
    private boolean isMust = false;

    public CDownloadProgressDialog(Context context) {
        super(context);
        this.context = context;
    }
    public CDownloadProgressDialog(Context context,boolean b){
        super(context);
        this.context = context;
        isMust = b;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mViewUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Example: a 5 MB total and 2.5 MB received give 2.5/5, so the bar shows 50, the
                // size label 2.5/5M and the percentage 50%.
                double tt = dProgress/dMax;
                // Views change only when the truncated percentage moves, so many small updates
                // within one percent cause no redraw.
                if(prev != (int)(tt*100)) {
                    mProgress.setProgress((int) (tt * 100));
                    mProgressSize.setText(df.format(dProgress) + "/" + df.format(dMax)+ (middle==K ? "K" : "M"));
                    mProgressPercent.setText(nf.format(tt));
                    prev = (int)(tt*100);
                }

                // Once the bar reaches 100 the label is forced to 100%.
                if(mProgress.getProgress()==100)
                    mProgressPercent.setText(nf.format(1));
            }
        };

        View view = inflater.inflate(R.layout.download_progress_dialog, null);
        mProgress = (ProgressBar) view.findViewById(R.id.download_progressbar);
        mProgressSize = (TextView) view.findViewById(R.id.download_progress_size);
        mProgressPercent = (TextView) view.findViewById(R.id.download_progress_percent);
        // The view has to be set before super.onCreate, where AlertDialog installs its content.
        setView(view);
        // Posts the first refresh; it runs after onCreate returns, once the views have been found.
        onProgressChanged();
        super.onCreate(savedInstanceState);

    }

    private Handler mViewUpdateHandler;


    private void onProgressChanged() {
        mViewUpdateHandler.sendEmptyMessage(0);
    }

    /**
     * 得到最大值
     * @return
     */
    public double getDMax() {
        return dMax;
    }

    /**
     * 设置最大值
     */
    public void setDMax(double max) {
        // Totals above 1,048,576 are counted in M, anything up to that in K; for example 3,145,728
        // becomes 3.0 and 512,000 becomes 500.
        if(max>M){
            middle = M;
        }else{
            middle = K;
        }
        dMax = max/middle;
    }

    /**
     * 得到当前进度值
     * @return
     */
    public double getDProgress() {
        return dProgress;
    }

    /**
     * 设置当前进度值
     * @param progress
     */
    public void setDProgress(double progress) {
        dProgress = progress / middle ;
        onProgressChanged();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The base class handles the key first in every case; the result only reports an
        // unrepeated back-key release, true unless isMust.
        super.onKeyUp(keyCode, event);
        boolean result = false;
        if( event.getKeyCode()==KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && event.getRepeatCount() == 0 ){
            if(isMust){
                result = false;
            }else{
                result =true;
            }
        }
        return result;
    }
}
