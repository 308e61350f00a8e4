/*
 * One comment with an int id, its text, a boxed Long creation time, and a nested NewsUser that
 * holds a user name and an image.
 */
package com.torsano.onebuilding.models;

public class NewsComments {
    private int commentId;
    private String content;
    /**
     * createTime may be null, and unboxing it without a check throws a NullPointerException.
     */
    private Long createTime;
    private NewsUser user;

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public NewsUser getUser() {
        return user;
    }

    public static class NewsUser {
        private String userName;
        private String image;

        public String getUserName() {
            return userName;
        }

        public String getImage() {
            return image;
        }
    }
}
