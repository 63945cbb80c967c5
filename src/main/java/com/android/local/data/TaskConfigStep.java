/*
 * Pairs a status number with a list of TaskData entries.
 */
package com.android.local.data;

import java.util.List;

public class TaskConfigStep {
    public int status;
    public List<TaskData> value;

    public int getStatus() {
        return status;
    }

    public List<TaskData> getValue() {
        return value;
    }
    /**
     * True only when status is above zero and the list exists with at least one entry. For
     * example, status 1 with an empty list gives false, as does status 0 with three entries.
     */
    public boolean isValid(){
        return getStatus() > 0 && getValue() != null && getValue().size() > 0 ;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(List<TaskData> value) {
        this.value = value;
    }
}
