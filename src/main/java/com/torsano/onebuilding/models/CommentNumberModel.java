package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

/**
 * code : success
 * msg : 操作成功
 * data : {"id":"590","commentNum":4,"validCommentNum":2}
 */
public class CommentNumberModel extends JsonBean {

    /**
     * id : 590
     * commentNum : 4
     * validCommentNum : 2
     */

    public String id;
    public int commentNum;
    public int validCommentNum;
}
