/*
 * Holds one page of a paged list response: the items of type T in list plus paging counters, with
 * Lombok @Data generating the accessors.
 */
package com.bridatix.txy.http;

import java.util.List;

import lombok.Data;

@Data
public class BaseListData<T> {

    private int endRow;
    private int firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * Lombok drops the leading "is" for boolean fields, so the accessors here are isFirstPage()
     * and setFirstPage().
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private  int lastPage;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    private int size;
    private int startRow;
    private int total;
    private List<T> list;

}
