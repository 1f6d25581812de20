/*
 * Represents a category node with an id, a name and a list of child categories of the same type,
 * and can be packed into an Android Parcel. writeToParcel and the CREATOR handle the three fields
 * in one fixed order, recursing through the children.
 */
package com.elbevia.hardware.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryInfo implements Parcelable {
	//分类
	private String cate_id;
	private String cate_name;
	private List<CategoryInfo> child;
	public String getCate_id() {
		return cate_id;
	}
	public String getCate_name() {
		return cate_name;
	}
	public List<CategoryInfo> getChild() {
		return child;
	}

	//GCategoryActivity 以 Parcelable 取出 "info"
	public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
		@Override
		public CategoryInfo createFromParcel(Parcel in) {
			CategoryInfo info = new CategoryInfo();
			info.cate_id = in.readString();
			info.cate_name = in.readString();
			// The read order must match writeToParcel exactly, or fields shift; a null child list
			// is written as a null marker and comes back as null.
			info.child = in.createTypedArrayList(CREATOR);
			return info;
		}

		@Override
		public CategoryInfo[] newArray(int size) {
			return new CategoryInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cate_id);
		dest.writeString(cate_name);
		dest.writeTypedList(child);
	}
}
