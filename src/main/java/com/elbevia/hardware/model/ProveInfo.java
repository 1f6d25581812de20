/*
 * Bundles a list of ProveListInfo entries, one ProveStoreInfo and one ProveMemberInfo into a
 * single serializable object with plain accessors.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class ProveInfo implements Serializable {

	private List<ProveListInfo> info;
	private ProveStoreInfo store;
	private ProveMemberInfo member;
	
	public List<ProveListInfo> getInfo() {
		return info;
	}
	public void setInfo(List<ProveListInfo> info) {
		this.info = info;
	}
	public ProveStoreInfo getStore() {
		return store;
	}
	public void setStore(ProveStoreInfo store) {
		this.store = store;
	}
	public ProveMemberInfo getMember() {
		return member;
	}
	public void setMember(ProveMemberInfo member) {
		this.member = member;
	}
	
	
	@Override
	public String toString() {
		// The text embeds the nested objects' own toString output, so store and member expand into
		// their full field lists; any unset part prints as null.
		return "ProveInfo [info=" + info + ", store=" + store + ", member="
				+ member + "]";
	}
}
