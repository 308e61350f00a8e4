/*
 * Holds a single public invite code string, extending JsonBean.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class InviteCode extends JsonBean {

    public String inviteCode;
}
