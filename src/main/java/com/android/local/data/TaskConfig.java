/*
 * Groups two task steps, cpa and video, each with a count, plus a list of site strings, in a plain
 * mutable holder with getters and setters.
 */
package com.android.local.data;

import java.util.List;

public class TaskConfig {
    public List<String> check_site;
    public TaskConfigStep cpa;
    /**
     * cpa_num and video_num default to zero, and nothing in this class compares them with the size
     * of the matching step's value list.
     */
    public int cpa_num;
    public TaskConfigStep video;
    public int video_num;

    public List<String> getCheck_site() {
        return check_site;
    }

    public TaskConfigStep getCpa() {
        return cpa;
    }

    public int getCpa_num() {
        return cpa_num;
    }

    public TaskConfigStep getVideo() {
        return video;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setCheck_site(List<String> check_site) {
        this.check_site = check_site;
    }

    public void setCpa(TaskConfigStep cpa) {
        this.cpa = cpa;
    }

    public void setCpa_num(int cpa_num) {
        this.cpa_num = cpa_num;
    }

    public void setVideo(TaskConfigStep video) {
        this.video = video;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }
}
