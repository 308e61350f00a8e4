/*
 * Groups a list of NewsBean announcements and a list of ModuleAd adverts. The fields are public
 * and also have getters and setters, so a caller can change them either way.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class HomeResponse {
    /**
     * 首页公告
     */
    public List<NewsBean> announceList;
    /**
     * 首页广告轮播
     */
    public List<ModuleAd> advertList;

    public List<ModuleAd> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<ModuleAd> advertList) {
        this.advertList = advertList;
    }

    public List<NewsBean> getAnnounceList() {
        return announceList;
    }

    public void setAnnounceList(List<NewsBean> announceList) {
        this.announceList = announceList;
    }
}
