package com.bytedance.sdk.component.flow.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's flow event: built from its name, config and params; dispatching hands it to the
 * SDK, which this stand-in stands for by keeping the dispatched events in order.
 */
public class FlowEvent {
    public static final List<FlowEvent> DISPATCHED = new ArrayList<>();
    private final String name;
    private final Object config;
    private final Map<String, Object> params;

    private FlowEvent(String name, Object config, Map<String, Object> params) {
        this.name = name;
        this.config = config;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Object getConfig() {
        return config;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void dispatch() {
        DISPATCHED.add(this);
    }

    public static class Builder {
        private final String name;
        private Object config;
        private Map<String, Object> params;

        public Builder(String name) {
            this.name = name;
        }

        public Builder config(Object config) {
            this.config = config;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public FlowEvent build() {
            return new FlowEvent(name, config, params);
        }
    }
}
