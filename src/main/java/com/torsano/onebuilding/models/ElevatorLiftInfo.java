package com.torsano.onebuilding.models;

public class ElevatorLiftInfo {
}
