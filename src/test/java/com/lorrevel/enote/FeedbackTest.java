/*
 * Opens FeedbackActivity, types into its text field and clicks the submit menu item, then reads
 * what ApiServer kept through reflection on its private mState.feedbacks list. Accepted text
 * finishes the activity with a thank-you toast and is stored trimmed. Empty text or text over 500
 * characters only shows a toast and leaves the activity open, while exactly 500 characters is
 * accepted.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.lorrevel.enote.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Feedback is sent from the submit menu and kept by the server; empty or overlong text is refused. */
public class FeedbackTest extends AppTestCase {

    /** The feedback texts the server stand-in keeps. */
    private List<String> kept() throws Exception {
        // Reflection follows the private chain mState, then feedbacks, then each entry's content;
        // renaming any of these on the server breaks this helper at run time.
        Field stateField = mServer.getClass().getDeclaredField("mState");
        stateField.setAccessible(true);
        Object state = stateField.get(mServer);
        Field feedbacks = state.getClass().getDeclaredField("feedbacks");
        feedbacks.setAccessible(true);
        List<String> texts = new ArrayList<>();
        for (Object f : (List<?>) feedbacks.get(state)) {
            Field content = f.getClass().getDeclaredField("content");
            content.setAccessible(true);
            texts.add((String) content.get(f));
        }
        return texts;
    }

    private FeedbackActivity submit(String text) {
        // A null intent starts the screen with no extras.
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        setText(feedback, R.id.feedback_layout_edittext, text);
        shadowOf(feedback).clickMenuItem(R.id.action_feedback_submit);
        return feedback;
    }

    @Test
    public void sendsFeedbackAndCloses() throws Exception {
        logIn("13800000006", "secret6", "Tea shop");
        // Surrounding spaces and non-ASCII text check that the server keeps the trimmed text with
        // its characters intact.
        FeedbackActivity feedback = submit("  The day view is handy, 谢谢  ");
        waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("The day view is handy, 谢谢"), kept());
    }

    @Test
    public void refusesEmptyAndOverlongText() throws Exception {
        logIn("13800000007", "secret7", "Tea shop");
        // Both refusals only show a toast, and their activities stay open, which the last line
        // checks.
        FeedbackActivity empty = submit("");
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        FeedbackActivity overlong = submit("a".repeat(501));
        assertEquals("At most 500 characters", ShadowToast.getTextOfLatestToast());

        // 500 characters is the limit: accepted, where 501 was refused.
        FeedbackActivity longest = submit("a".repeat(500));
        waitFor(longest::isFinishing);
        // A single kept entry shows that neither refused text reached the server.
        assertEquals(List.of("a".repeat(500)), kept());
        assertFalse(empty.isFinishing() || overlong.isFinishing());
    }
}
