package com.torsano.onebuilding.models;

/**
 * The community's lift floors as getXqLiftAll returns them: the same shape as the floor rights.
 */
public class ElevatorLiftInfo extends FloorPerResponse {
}
