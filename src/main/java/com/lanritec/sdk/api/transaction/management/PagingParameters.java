/*
 * Sent as "Page" and "PageSize" through the inherited getBody; the constructor stores both as
 * given without checking them.
 */
package com.lanritec.sdk.api.transaction.management;

import com.google.gson.annotations.SerializedName;
import com.lanritec.sdk.api.BaseRequestComponent;

/**
 * Which page of a query's results to return, counted from 0.
 */
public class PagingParameters extends BaseRequestComponent {

    @SerializedName("Page")
    private int mPage;

    @SerializedName("PageSize")
    private int mPageSize;

    public PagingParameters(int page, int pageSize) {
        mPage = page;
        mPageSize = pageSize;
    }
}
