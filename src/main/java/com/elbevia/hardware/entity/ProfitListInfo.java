/*
 * Holds one page of results as a plain data object: paging figures, a list of ProfitInfo entries
 * and a data string. Each value is read and written through a public field or its matching getter
 * and setter. Nothing here computes or checks a value, and every number is kept as the text it was
 * given. toString joins the fields into one line of text.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.ProfitInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so instances can go through Java serialization, but that only succeeds
 * if the list and its elements are themselves serializable at run time.
 */
public class ProfitListInfo implements Serializable
{
    /**
     * The paging counters are strings, not numbers, so a caller doing arithmetic must parse them
     * and handle null or non-numeric text itself; for example, reading "3" as a page means calling
     * a parse method outside this class.
     */
    public String totalCount;
    public String pageSize;
    public String pageNo;
    public String filterNo;
    /**
     * The fully qualified type here and the plain List in the accessors name the same
     * java.util.List; the field has no initializer, so it is null until set.
     */
    public java.util.List<ProfitInfo> list;
    public String data;
    public String firstResult;
    public String firstPage;
    public String lastPage;
    public String nextPage;
    public String prePage;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getFilterNo() {
        return filterNo;
    }

    public void setFilterNo(String filterNo) {
        this.filterNo = filterNo;
    }

    /**
     * Returns the stored list object itself, so changes made through the returned list are visible
     * in this instance.
     */
    public List<ProfitInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference without copying, so later changes to that list show through
     * getList.
     */
    public void setList(List<ProfitInfo> list) {
        this.list = list;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getPrePage() {
        return prePage;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field appears as the word null rather than
        // raising an error.
        return "ProfitListInfo [totalCount=" + totalCount + ", pageSize=" + pageSize
                + ", pageNo=" + pageNo + ", filterNo=" + filterNo + ", list=" + list
                + ", data=" + data + ", firstResult=" + firstResult + ", firstPage="
                + firstPage + ", lastPage=" + lastPage + ", nextPage=" + nextPage + "" +
                "" + prePage + "" + "";
    }
}
