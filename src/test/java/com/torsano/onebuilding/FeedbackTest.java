/*
 * Covers two feedback flows through their screens. In the first, a complaint and the service's
 * reply are created on the server; the message centre's reply row then leads to the conversation,
 * where the user answers and the call button dials. In the second, a typed suggestion is submitted
 * from the form, answered on the server, opened from 我的反馈, and rated. It is then reopened by
 * suggestionId alone to confirm the rating was stored. Both tests rely on setUp having signed in
 * and chosen a community, and click finds a target by its visible text.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.component.me.activity.FeedbackActivity;
import com.torsano.onebuilding.component.me.activity.FeedbackResultActivity;
import com.torsano.onebuilding.component.me.activity.MsgCenterActivity;
import com.torsano.onebuilding.component.me.activity.MyNewFeedBackActivity;
import com.torsano.onebuilding.component.me.activity.MyNewFeedBackDetailActivity;
import com.torsano.onebuilding.component.me.activity.NewFeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import stubserver.StubServer;

/**
 * Feedback: the customer service's reply, tapped in the message centre, opens the
 * conversation, where the user answers or calls the service; a suggestion of a type is submitted, listed under 我的反馈,
 * and its reply read and rated.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        // The user is signed in and a community set before any screen opens, so the xid and
        // community data exist.
        AccountTest.signedIn(server);
        MessageTest.inCommunity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReplyInTheMessageCentreOpensTheConversationWhereTheUserAnswers() throws Exception {
        String xid = AppModule.provideDataStore(RuntimeEnvironment.getApplication()).getXid();
        // The content is URL-encoded so the Chinese text survives in the query string.
        AccountTest.get(server, "feedback/addFeedback?xid=" + xid + "&content=" + URLEncoder.encode("电梯有异响", "UTF-8"));
        // The server attaches this reply to the feedback of the user with this phone number.
        server.answerFeedback(AccountTest.PHONE, "已安排师傅检修");

        Activity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        ListView messages = MessageTest.messages(centre, 3);
        // Row 0 of the message centre is expected to be the feedback reply.
        assertEquals("意见反馈回复", MessageTest.text(messages, 0, R.id.tvTitle));
        MessageTest.tap(messages, 0);
        FeedbackActivity conversation = Robolectric.buildActivity(FeedbackActivity.class,
                StartTest.next(FeedbackActivity.class)).setup().get();
        ListView thread = (ListView) conversation.findViewById(R.id.plv_feedback);
        // Two rows: the user's original complaint and the service's reply at index 1.
        MessageTest.waitForRows(thread, 2);
        assertEquals("已安排师傅检修", MessageTest.text(thread, 1, R.id.sug_wait_content));

        AccountTest.type(conversation, R.id.et_feedback_content, "好的，谢谢");
        StartTest.tapShown(conversation.findViewById(R.id.tv_confirm));
        // A third row appears once the answer is sent; rows 0 and 2 use the user's layout and row
        // 1 uses the service's.
        MessageTest.waitForRows(thread, 3);
        assertEquals("电梯有异响", MessageTest.text(thread, 0, R.id.sug_cus_content));
        assertEquals("好的，谢谢", MessageTest.text(thread, 2, R.id.sug_cus_content));

        // The call button dials the community's customer service.
        StartTest.tapShown(conversation.findViewById(R.id.iv_feed_call));
        Intent dial = null;
        // The loop polls up to 200 idle steps for the first started activity, which must be the
        // dial intent.
        for (int i = 0; i < 200 && dial == null; i++) {
            StartTest.idle(1);
            dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
    }

    @Test
    public void aSuggestionIsSubmittedListedAndItsReplyRated() throws Exception {
        NewFeedBackActivity form = Robolectric.buildActivity(NewFeedBackActivity.class).setup().get();
        RecyclerView types = (RecyclerView) form.findViewById(R.id.rv_feedback_type);
        // The form is ready only once position 1 has a bound view holder, i.e. at least two types
        // are listed.
        for (int i = 0; i < 200 && types.findViewHolderForAdapterPosition(1) == null; i++) {
            StartTest.idle(1);
        }
        click(types, "小区环境");
        AccountTest.type(form, R.id.ed_feedback_content, "垃圾桶太少");
        form.findViewById(R.id.bt_feedback_submit).performClick();
        // The result screen is started with isSuccess true only after the server accepts the
        // submission.
        assertTrue(StartTest.next(FeedbackResultActivity.class).getBooleanExtra("isSuccess", false));

        // The reply is added after submission, so the list opened next already shows the answer.
        server.answerSuggestion(AccountTest.PHONE, "已增设两处垃圾桶");
        click(form.getWindow().getDecorView(), form.getString(R.string.helpcenter_feedback_mine));
        Activity mine = Robolectric.buildActivity(MyNewFeedBackActivity.class,
                StartTest.next(MyNewFeedBackActivity.class)).setup().get();
        // The pull-refresh widget wraps a plain ListView, which the row helpers need.
        ListView list = ((PullRefreshListView) mine.findViewById(R.id.pr_my_feedback)).getListView();
        MessageTest.waitForRows(list, 1);
        MessageTest.tap(list, 0);
        Activity detail = Robolectric.buildActivity(MyNewFeedBackDetailActivity.class,
                StartTest.next(MyNewFeedBackDetailActivity.class)).setup().get();
        assertEquals("小区环境", ((TextView) detail.findViewById(R.id.tv_feedback_type)).getText().toString());
        assertEquals("已增设两处垃圾桶", ((TextView) detail.findViewById(R.id.tv_reply_content)).getText().toString());
        // The rating row is visible while the reply has not yet been rated.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_feedback_satisfy).getVisibility());
        detail.findViewById(R.id.tv_feedback_satisfied).performClick();
        // Idling lets the rating request reach the server before the screen is rebuilt.
        StartTest.idle(10);

        // Opened again from the reply's push, the suggestion is rated on the server.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MyNewFeedBackDetailActivity.class).putExtra("suggestionId", "1");
        // This intent carries only suggestionId, so the screen must load everything, including the
        // rating, from the server.
        detail = Robolectric.buildActivity(MyNewFeedBackDetailActivity.class, push).setup().get();
        StartTest.idle(10);
        assertEquals("已增设两处垃圾桶", ((TextView) detail.findViewById(R.id.tv_reply_content)).getText().toString());
        // The rating row is hidden because the server now records the suggestion as rated.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_feedback_satisfy).getVisibility());
    }

    /** Clicks the clickable view that holds this text. */
    static boolean click(View view, String text) {
        // Only a TextView whose whole text equals the target matches; the walk then climbs to the
        // nearest ancestor with a click listener.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    // The search stops at the first match, returning performClick's result.
                    return v.performClick();
                }
            }
        }
        // When nothing clickable holds the match, the search goes on depth-first through children
        // in order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // false tells the calling level to keep searching; at the top it means no clickable view
        // holds the text.
        return false;
    }
}
