/*
 * An article's id, title, creation time and content body, all read-only strings; add_time is text,
 * not a parsed date.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
	//文章
	private String article_id;
	private String title;
	private String add_time;
	private String content;
	public String getArticle_id() {
		return article_id;
	}
	public String getTitle() {
		return title;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getContent() {
		return content;
	}
}
