/*
 * Wraps the list carried in a result's data; the field starts null until set.
 */
package com.android.local.data;

import java.util.List;

/**
 * A list inside a result.
 */
public class ResultList<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
