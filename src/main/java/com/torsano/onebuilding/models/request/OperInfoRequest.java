package com.torsano.onebuilding.models.request;

public class OperInfoRequest {
}
