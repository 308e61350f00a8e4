package com.torsano.onebuilding.models;

public class DepositApply {
}
