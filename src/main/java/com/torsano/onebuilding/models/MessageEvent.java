/*
 * An outer holder for event types; its IdentityEvent carries one state string that is fixed when
 * the event is constructed.
 */
package com.torsano.onebuilding.models;

public class MessageEvent {
    public static class IdentityEvent {
        private String state;

        public IdentityEvent(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
