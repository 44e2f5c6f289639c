/*
 * Carries one string payload as an event object. The field is public and also reachable through
 * the getter and setter, so either path changes it.
 */
package com.belritix.afc.Common;

/**
 * @annotation:  事件传输参数类
 */
public class MessageEvent {
    public String messageEvent;
    public MessageEvent(String messageEvent){
        this.messageEvent = messageEvent;
    }
    public String getMessageEvent() {
        return messageEvent;
    }
    public void setMessageEvent(String messageEvent) {
        this.messageEvent = messageEvent;
    }
}
