package com.bytedance.sdk.component;

import com.bytedance.sdk.component.chain.annotation.InjectParam;
import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.component.chain.handler.api.ChainHandler;
import com.bytedance.sdk.component.flow.annotation.Inject;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's host of flow actions and chain handlers, doing the host's part and no more: it
 * sets each @Inject or @InjectParam field from the value of that name and runs the action or
 * handler with the callback.
 */
public final class StandInHost {

    public static boolean run(Action action, Map<String, Object> values, ActionCallback callback) {
        for (Field field : action.getClass().getFields()) {
            Inject inject = field.getAnnotation(Inject.class);
            if (inject != null && values.containsKey(inject.name())) {
                set(action, field, values.get(inject.name()));
            }
        }
        return action.execute(new HashMap<>(values), new HashMap<>(), callback);
    }

    public static boolean run(ChainHandler handler, Map<String, Object> values, HandlerCallback callback) {
        for (Field field : handler.getClass().getFields()) {
            InjectParam param = field.getAnnotation(InjectParam.class);
            if (param != null && values.containsKey(param.key())) {
                set(handler, field, values.get(param.key()));
            }
        }
        return handler.handle(new HashMap<>(values), new HashMap<>(), callback);
    }

    private static void set(Object target, Field field, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
