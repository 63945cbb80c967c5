/*
 * Carries two strings, is_guide and content, with plain accessors. Both start null, and is_guide
 * is text rather than a boolean, so callers compare it as a string.
 */
package com.bralania.shift.bean;

public class UserGuide {

    public String is_guide;
    public String content;

    public UserGuide() {
    }

    public String getContent() {
        return content;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }
}
