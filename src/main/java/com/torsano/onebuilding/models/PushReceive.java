package com.torsano.onebuilding.models;

import com.torsano.onebuilding.models.request.PushReceiverRequest;

public class PushReceive {
    private PushReceiverRequest data;

    public PushReceiverRequest getData() {
        return data;
    }
}
