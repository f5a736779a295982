/*
 * Holds one page of Video results with the page token returned alongside it. The list reference is
 * kept as given, not copied.
 */
package com.melvavex.kristianhlabu.api.youtube;

import java.util.ArrayList;

public class ReturnItem {
    private ArrayList<Video> list;
    private String pagetoken;

    public ReturnItem(ArrayList<Video> list, String pagetoken) {
        this.list = list;
        this.pagetoken = pagetoken;
    }

    public String getPageToken() {
        return pagetoken;
    }

    public ArrayList<Video> getList() {
        return list;
    }
}
