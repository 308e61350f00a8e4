package com.talleno.pushlib.model;

import java.io.Serializable;

/**
 * A message the push server sent, as it travels to the app's receiver in the "pushData" extra:
 * its action is the message's JSON.
 */
public class PushParams implements Serializable {
    /**
     * PushConnection drops messages with a null action, so they never reach the receiver.
     */
    private String action;

    public String getAction() {
        return action;
    }
}
