/*
 * Wraps a page of approvals: Data holds the list and a total count, exposed as getApprovals and
 * getTotal over fields named list and totalCnt.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.BaseResponse;

import java.util.List;

public class GetApprovalResponse extends BaseResponse<GetApprovalResponse.Data> {

    public static class Data {
        List<ApprovalBean> list;
        /**
         * Kept apart from list, so totalCnt and list.size() may differ; callers read each on its
         * own.
         */
        int totalCnt;

        public int getTotal() {
            return totalCnt;
        }

        public void setTotal(int total) {
            this.totalCnt = total;
        }

        public List<ApprovalBean> getApprovals() {
            return list;
        }

        public void setApprovals(List<ApprovalBean> approvals) {
            this.list = approvals;
        }
    }
}
