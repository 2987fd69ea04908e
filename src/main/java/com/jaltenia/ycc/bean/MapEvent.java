package com.jaltenia.ycc.bean;

/**
 * EventBus message asking the address picker to show its map.
 */
public class MapEvent {
    public static final int SHOW_MAP = 1;
    public static final int SHOW_MAP2 = 2;
    private int event;

    public MapEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
