/*
 * A public-field record of one show post: creator, title, counts, praise flag, and a list of
 * detail entries that each hold image and text strings.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class PersonActivityShowListModel extends JsonBean {

    public int commentCount;
    public long createTime;
    public String creator;
    public String creatorDefaultImg;
    public int creatorType;
    public String image;
    public int isPraise;
    public int praiseCount;
    public int readCount;
    public List<ShowDetailInfoBean> showDetailInfo;
    public int showId;
    public String title;
    public String userName;

    /**
     * These constants are instance fields, not static ones, so each object holds its own copy;
     * contentStatus starts at STATUS_NONE, which is 2.
     */
    public final int STATUS_HAS_MORE = 0;
    public final int STATUS_LOADING = 1;
    public final int STATUS_NONE = 2;
    public int contentStatus = STATUS_NONE;


    public static class ShowDetailInfoBean {
        public String images;
        public String imagesWH;
        public String textExplain;
    }
}
