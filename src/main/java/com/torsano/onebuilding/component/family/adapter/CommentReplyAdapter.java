/*
 * Renders each CommentBean as a single padded TextView line, either "author, reply word,
 * target:content" or "author:content", and colours the author and, for replies, the target name
 * with foreground spans. Padding is worked out once in the constructor from a dimension resource
 * and applied only when a new TextView is built; recycled views keep it and only get new text.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.CommentBean;

import java.util.List;

public class CommentReplyAdapter extends BaseAdapter {


    List<CommentBean> comments;
    Activity activity;
    Handler handler;
    int paddingHorizontal;
    int paddingVertical;
    int selection = 0;

    public CommentReplyAdapter(List<CommentBean> comments, Activity activity, Handler handler) {
        this.comments = comments;
        this.activity = activity;
        this.handler = handler;
        // getDimensionPixelOffset returns whole pixels and the vertical padding is a truncated
        // third; for example 45px gives 15px and 46px also gives 15px.
        paddingHorizontal = activity.getResources().getDimensionPixelOffset(R.dimen.space15);
        paddingVertical = paddingHorizontal / 3;
    }

    private int getColor(int id){
        return activity.getResources().getColor(id);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Recycled views are always the TextViews built below, so the cast holds; a null view
        // simply leaves this null until the branch creates one.
        TextView mTextView = (TextView) view;
        if (view == null) {

            mTextView = new TextView(activity);
            mTextView.setTextColor(getColor(R.color.font_secondary));
            // The single-argument setTextSize is in sp, so the text follows the user's font scale.
            mTextView.setTextSize(14);


            //计算内边距，实际传入liseview中是px,若要surface view中使用需要转为dp
            mTextView.setBackgroundResource(R.drawable.selector_white_bg);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);

            mTextView.setPadding( paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

            mTextView.setLayoutParams(params);
        }

        CommentBean message = comments.get(position);
        // Empty author or target names fall back to the family_no_nickname string, so each
        // coloured span covers real text.
        String name = TextUtils.isEmpty(message.getUserName()) ? activity.getString(R.string.family_no_nickname): message.getUserName();
        String replyName = null;
        if(!TextUtils.isEmpty(message.getSendtouserid())){
            replyName = TextUtils.isEmpty(message.getSendtoUserName()) ? activity.getString(R.string.family_no_nickname): message.getSendtoUserName();
        }
        String replyText = activity.getString(R.string.me_msg_type_reply);
        String content = null;
        int replyFrom = 0, replyTo = 0;
        int nameTo = 0;
        // Example: author "Ann", a two-character reply word and target "Bo" give "Ann??Bo:…";
        // nameTo is 3, replyFrom is 5 and replyTo is 5 + 2 + 1 = 8, so the target span also covers
        // its colon.
        if(replyName != null){
            content = name + replyText + replyName + ":" + message.getContent();
            nameTo = name.length();
            replyFrom = nameTo + replyText.length();
            replyTo = replyFrom + replyName.length() + 1;
        }else{
            // Without a target the author span takes in the colon: "Ann:hi" gives nameTo 4.
            content = name + ":" + message.getContent();
            nameTo = name.length() + 1;
        }


        SpannableString spannable_comment_name = new SpannableString(content);//这是你要显示在文本框的内容
        spannable_comment_name.setSpan(new ForegroundColorSpan(getColor(R.color.font_blue_light)), 0, nameTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // replyTo is at least 1 whenever a target exists because of the colon, so 0 reliably means
        // there is no target span to add.
        if(replyTo != 0){
            spannable_comment_name.setSpan(new ForegroundColorSpan(getColor(R.color.font_special)), replyFrom, replyTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTextView.setText(spannable_comment_name);

        return mTextView;

    }
}
