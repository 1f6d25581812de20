/*
 * Keeps only the link: the constructor takes title, description and image but stores just url.
 */
package com.elbevia.hardware.entity;

/**
 * 分享内容：链接、标题、描述、图片地址（分享框 PopShare 只分享链接，标题和描述用它自己的）
 */
public class ShareInfo {

    private String url;

    public ShareInfo(String url, String title, String desc, String image) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
