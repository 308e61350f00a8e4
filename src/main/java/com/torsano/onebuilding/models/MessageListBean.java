/*
 * Wraps a list of MessageBean entries. Each entry holds request and detail ids, a title, the
 * message text, a module, two type codes, an isView flag and a long creation time.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class MessageListBean {
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    /**
     * Only this nested class is Serializable, not the outer wrapper, so a single message can be
     * serialized without the list around it.
     */
    public static class MessageBean implements java.io.Serializable {
        private String reqId;
        private String detailId;
        private String title;
        private String message;
        private String module;
        private String typeB;
        private String typeC;
        private int isView;
        private long createTime;

        public String getReqId() {
            return reqId;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getModule() {
            return module;
        }

        public String getTypeB() {
            return typeB;
        }

        public String getTypeC() {
            return typeC;
        }

        public int getIsView() {
            return isView;
        }

        /**
         * isView is the only field with a setter, so a message's view flag can be updated in place
         * while every other value stays as first set.
         */
        public void setIsView(int isView) {
            this.isView = isView;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
