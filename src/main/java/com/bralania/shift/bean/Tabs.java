/*
 * Pairs a target id with display text, both strings. It can be built empty and filled through the
 * setters, or filled at once by the two-argument constructor, whose argument order is target id
 * then text.
 */
package com.bralania.shift.bean;

public class Tabs {
    public String target_id;
    public String text;

    public Tabs() {
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getText() {
        return text;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Tabs(String target_id, String text) {
        this.target_id = target_id;
        this.text = text;
    }
}
