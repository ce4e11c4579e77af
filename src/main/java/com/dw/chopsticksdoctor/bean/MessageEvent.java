package com.dw.chopsticksdoctor.bean;

/**
 * EventBus event; type 4 tells the residents list to reload.
 */
public class MessageEvent {
    private final int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
