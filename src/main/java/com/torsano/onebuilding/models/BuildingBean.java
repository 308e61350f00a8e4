/*
 * A serializable pair of a building value and a building name, both read-only.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class BuildingBean implements Serializable {
    private String building;
    private String buildName;

    public String getBuilding() {
        return building;
    }

    public String getBuildName() {
        return buildName;
    }
}
