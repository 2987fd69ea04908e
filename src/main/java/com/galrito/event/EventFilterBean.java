package com.galrito.event;

/**
 * An EventBus message told apart by its type, carrying any value.
 */
public class EventFilterBean {
    public String type;
    public Object value;

    public EventFilterBean(String type, Object value) {
        this.type = type;
        this.value = value;
    }
}
