/*
 * Checks which raw reply strings AppDataHelper.checkResult and checkResultForJson accept: the
 * listed empty, false, null, empty-object and HTML replies fail both, and plain values such as
 * true, 12 and [] pass only the first.
 */
package com.miremex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miremex.util.AppDataHelper;

import org.junit.Test;

/** The reply checks every net call of util/AppDataHelper rests on. */
public class ReplyChecksTest {

    @Test
    public void emptyFalseNullAndHtmlRepliesFailAndJsonNeedsAnObject() {
        // Each failing reply is also the assertion message, so a failure names the exact string
        // that slipped through.
        for (String failed : new String[]{"", "[{}]", "{}", "false", "null", "<html><body>503</body></html>"}) {
            assertFalse(failed, AppDataHelper.checkResult(failed));
            assertFalse(failed, AppDataHelper.checkResultForJson(failed));
        }
        assertTrue(AppDataHelper.checkResult("true"));
        assertTrue(AppDataHelper.checkResult("12"));
        assertTrue(AppDataHelper.checkResult("[]"));
        // An empty array counts as a good reply but not as JSON data; the JSON check passes only
        // once the array holds an object with a field.
        assertFalse(AppDataHelper.checkResultForJson("[]"));
        assertFalse(AppDataHelper.checkResultForJson("12"));
        assertTrue(AppDataHelper.checkResultForJson("[{\"iInfoID\":1001}]"));
    }
}
