/*
 * Checks which template getTemplate picks for its third argument and that each template is whole.
 * Templates are compared by string equality, so the test pins which modes share text: 5 and 16
 * give the mode-3 template, and an unknown mode such as 99 falls back to the mode-2 one. These
 * comparisons pass 2 as the second argument against 1 for the reference templates, so it must not
 * change the pick for these modes.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTemplateStoreTest {
    private final NativeTemplateStore store = new NativeTemplateStore();

    /**
     * Counts one character; matching bracket counts are a cheap wholeness check, not a JSON parse,
     * which templates with unquoted keys such as sdk_version would fail.
     */
    private static long count(String text, char c) {
        return text.chars().filter(ch -> ch == c).count();
    }

    @Test
    public void modePicksItsTemplateAndEveryTemplateIsWhole() {
        String small = store.getTemplate(null, 1, 2);
        String large = store.getTemplate(null, 1, 3);
        String group = store.getTemplate(null, 1, 4);
        String verticalVideo = store.getTemplate(null, 1, 15);
        assertEquals(large, store.getTemplate(null, 2, 5));
        assertEquals(large, store.getTemplate(null, 2, 16));
        assertEquals(small, store.getTemplate(null, 2, 99));
        assertTrue(large.contains("sdk_version: \"1.0.0\""));
        assertTrue(group.contains("\"template_info\""));
        assertTrue(verticalVideo.contains("cover_url"));
        assertNotEquals(small, verticalVideo);
        for (String template : new String[]{small, large, group, verticalVideo}) {
            assertTrue(template.trim().startsWith("{") && template.trim().endsWith("}"));
            assertEquals(count(template, '{'), count(template, '}'));
            assertEquals(count(template, '['), count(template, ']'));
        }
    }
}
