/*
 * Holds one search-history record in six private String fields, each with a plain setter and
 * getter, and extends JsonBean. No method trims, validates or defaults the values.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class HistorySearchResponse extends JsonBean {

    /**
     * id, moduleId, userId and userName carry no format rule in this class; all six fields stay
     * null until their setters run.
     */
    private String id;
    /**
     * 搜索关键字
     */
    private String keyWord;
    /**
     * 搜索字段类型
     */
    private String keyWordType;
    private String moduleId;
    /**
     * 用户id
     */
    private String userId;
    private String userName;

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setKeyWordType(String keyWordType) {
        this.keyWordType = keyWordType;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each getter returns the stored reference unchanged, so a field never set comes back as null
     * rather than an empty string.
     */
    public String getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getKeyWordType() {
        return keyWordType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
