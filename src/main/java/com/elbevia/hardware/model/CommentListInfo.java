/*
 * Read-only pair of an id and a comment string, with no setters.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class CommentListInfo implements Serializable {
	//发票内容
	private String id;
	private String comment;
	public String getId() {
		return id;
	}
	public String getComment() {
		return comment;
	}
}
