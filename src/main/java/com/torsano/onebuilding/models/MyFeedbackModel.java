/*
 * Carries one feedback record as public fields: suggestion and feedback texts with their long
 * times, a type id and name, and two Integer flags that can be null, unlike an int.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class MyFeedbackModel extends JsonBean {
    public String feedbackContent;
    public long feedbackTime;
    public Integer isStatisfied;
    public Integer isView;
    public String reqId;
    public String submitPhone;
    public String suggestionContent;
    public String suggestionFeedbackId;
    public long suggestionTime;
    public String suggestionTypeId;
    public String suggestionTypeName;
}
