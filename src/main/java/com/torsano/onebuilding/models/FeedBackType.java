/*
 * One feedback category, an id and a name, parsed as JsonBean public fields.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class FeedBackType extends JsonBean{
    public String suggestionTypeId;

    public String suggestionTypeName;
}
