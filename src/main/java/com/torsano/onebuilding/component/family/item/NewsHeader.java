/*
 * Builds and fills the header shown above a comment list for one item, in one of two modes fixed
 * by newsType at construction. The value 5 shows a notice with text and a three-column image grid;
 * any other value shows a headline whose HTML body renders in a WebView. createView inflates the
 * layout and configures only the chosen mode's views. loadData then fetches the detail off the
 * main thread and, on success, stores the bean, binds it into those views and posts counts to the
 * host's handler. createView must run before a response arrives, because binding reads viewHolder
 * and imageAdapter.
 */
package com.torsano.onebuilding.component.family.item;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.CustomGridView;
import com.talleno.cwidget.widget.ImagePreviewer;
import com.torsano.onebuilding.component.family.fragment.CommentFragment;
import com.torsano.onebuilding.component.shop.adapter.ImageListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.HeadLineDetialBean;
import com.torsano.onebuilding.models.ImageItemInfo;
import com.torsano.onebuilding.models.NewNoticeBean;
import com.torsano.onebuilding.models.NewsInfo;
import com.torsano.onebuilding.models.request.NoticeDetailRequest;
import com.torsano.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class NewsHeader extends CommentFragment.CommentHeader {
    private HeaderViewHolder viewHolder;
    CommunityApi noticeApi;
    HeadlineApi headLineApi;
    AppPrefs sessionManager;
    /**
     * Backing list given to imageAdapter. bindNotice fills it in place and then notifies the
     * adapter.
     */
    LinkedList<ImageItemInfo> imageList = new LinkedList<>();
    ImageListAdapter imageAdapter;
    private HeadLineDetialBean headLine;
    private boolean dataLoaded = false;
    /**
     * Refresh flags sent with the detail requests: each is 0 until its kind of request first
     * succeeds and 1 afterwards, so only the first load sends 0.
     */
    private int noticeRefresh = 0;
    private int headLineRefresh = 0;
    private NewNoticeBean notice;
    /**
     * Fixes the mode for the whole lifetime of the header; only the value 5 selects the notice
     * path in createView and loadData.
     */
    private int newsType;
    NewsInfo newsInfo;

    /**
     * Supplied by the host; receives the code 3 and code 4 messages that the bind methods send.
     */
    private Handler handler;

    public NewsHeader(Activity activity, Handler handler, int newsType) {
        super(activity);
        // Requests field injection from the application component. The request methods depend on
        // noticeApi, headLineApi and sessionManager being set here.
        App.getAppComponent().inject(this);
        this.handler = handler;
        this.newsType = newsType;
    }

    @Override
    public View createView() {
        // Inflated with no parent, so the root's XML layout parameters are not applied and the
        // caller must attach the returned view.
        View v = LayoutInflater.from(activity).inflate(R.layout.view_news_header, null);
        viewHolder = new HeaderViewHolder(v);
        viewHolder.Images.setVisibility(View.VISIBLE);
        // Placeholders shown until a response is bound; the reading count starts at 0.
        viewHolder.Title.setText("");
        viewHolder.Content.setText("");
        viewHolder.Time.setText("");
        viewHolder.mTvReadingCount.setText("0");
        // Adapter over imageList with a 4:3 item ratio and the evaluate-list item layout;
        // bindNotice adds to imageList and then notifies this adapter.
        imageAdapter = new ImageListAdapter(imageList, activity);
        imageAdapter.setRatio(4, 3);
        imageAdapter.setLayoutRes(R.layout.item_evaluate_list);

        //公告
        if (newsType == 5) {
            //隐藏webView
            viewHolder.mWv_news.setVisibility(View.GONE);
            viewHolder.GridView.setVisibility(View.VISIBLE);
            viewHolder.GridView.setAdapter(imageAdapter);
            viewHolder.GridView.setNumColumns(3);
            // Tapping a cell previews only that image: position indexes imageList, and the
            // previewer gets a one-element URL list anchored at the tapped view.
            viewHolder.GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    new ImagePreviewer.Builder(activity).setAnchor(view)
                            .setUrls(Collections.singletonList(imageList.get(position).getPath())).build().show();
                }
            });
        }//头条
        else {
            //隐藏公告类型
            viewHolder.mTvNoticeType.setVisibility(View.GONE);
            viewHolder.GridView.setVisibility(View.GONE);
            viewHolder.mWv_news.setVisibility(View.VISIBLE);
            // Color 0 is fully transparent, so whatever is behind the web view shows through.
            viewHolder.mWv_news.setBackgroundColor(0);
            WebSettings ws = viewHolder.mWv_news.getSettings();
            ws.setBlockNetworkImage(false);
            ws.setSupportZoom(false);
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            ws.setDefaultTextEncodingName("UTF-8");
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setTextSize(WebSettings.TextSize.NORMAL);
            ws.setDefaultFontSize(16);

            // A plain WebChromeClient is set; bindHeadLine later loads the HTML directly.
            viewHolder.mWv_news.setWebChromeClient(new WebChromeClient());
        }
        return v;
    }

    /**
     * Does nothing until a notice response has been stored. Fills the text views, shows the
     * notice-type label only when its string is non-empty, posts two messages to the host handler,
     * then copies the images.
     */
    void bindNotice() {
        if (notice != null) {
            viewHolder.Title.setText(notice.getTitle());
            viewHolder.Content.setText(notice.getContent());
            viewHolder.Time.setText(DateUtils.formatMillisWithPattern(notice.getNoticeBeginTime(), "yyyy-MM-dd HH:mm") + "  发布");
            viewHolder.mTvReadingCount.setText("阅读量：" + notice.getReadCount());
            viewHolder.mTvCommentCount.setText("（" + notice.getReviewcount() + "）");
            //公告类型
            if (!TextUtils.isEmpty(notice.getnTypeStr())) {
                viewHolder.mTvNoticeType.setVisibility(View.VISIBLE);
                viewHolder.mTvNoticeType.setText(notice.getnTypeStr());
            } else {
                viewHolder.mTvNoticeType.setVisibility(View.GONE);
            }

            //评论数和点赞数
            Message msg = new Message();
            // Message code 4 carries the review count in arg1 and the praise count in arg2.
            // bindHeadLine sends the same code with its own counts.
            msg.what = 4;
            msg.arg1 = notice.getReviewcount();
            msg.arg2 = notice.getPraisecount();
            handler.sendMessage(msg);
            //是否开放评论
            Message msgisOpenReview = new Message();
            // Message code 3 carries the notice's isOpenReview value in arg1.
            msgisOpenReview.what = 3;
            msgisOpenReview.arg1 = notice.getIsOpenReview();
            handler.sendMessage(msgisOpenReview);
            // Images are copied only while imageList is empty, so binding the same header again
            // does not duplicate them.
            if (imageList.size() <= 0) {
                if (notice.getImageList() != null && notice.getImageList().size() != 0) {
                    // Walking backwards with addFirst keeps the source order: for images a, b, c
                    // it adds c, then b before it, then a, which gives a, b, c.
                    for (int i = notice.getImageList().size() - 1; i >= 0; i--) {
                        imageList.addFirst(new ImageItemInfo(notice.getImageList().get(i)));
                    }
                    // The adapter is notified only when images were actually added.
                    if (imageList.size() > 0) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    /**
     * Skips until a headline is stored. It sends the counts message before filling the views, and
     * shows the reading count as a bare number, unlike the labelled notice path.
     */
    void bindHeadLine() {
        if (headLine != null) {
            //评论数和点赞数
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = headLine.getCommentCount();
            msg.arg2 = headLine.getPraiseCount();
            handler.sendMessage(msg);

            viewHolder.Title.setText(headLine.getMainTitle());
            // formatTime turns the audit time into yyyy-MM-dd HH:mm text, or into an empty string
            // when formatting fails.
            viewHolder.Time.setText(formatTime(headLine.getAuditTime()));
            viewHolder.mTvReadingCount.setText("" + headLine.getReadCount());
            viewHolder.mTvCommentCount.setText("（" + headLine.getCommentCount() + "）");
            // The HTML body is loaded with no base URL, so relative references inside it are not
            // resolved against any site.
            viewHolder.mWv_news.loadDataWithBaseURL(null, headLine.getHeadlineContent(), "text/html", "UTF-8", "");
            viewHolder.mTvSourceName.setText(headLine.getSourceName());
        }
    }

    @Override
    public void loadData(int pageSize, int id) {
        // Dispatches on the mode with id naming the item. pageSize reaches only requestNotice; the
        // headline request ignores it.
        if (newsType == 5) {
            requestNotice(pageSize, id, noticeRefresh);
        } else {
            requestHeadLine(id, headLineRefresh);
        }
    }

    /**
     * Builds the request from the id, the session's unit id and the refresh flag. The call runs on
     * the io scheduler, and its result is handled on the main thread, where views may be touched.
     */
    public void requestNotice(final int page, int noticeId, int isrefresh) {
        NoticeDetailRequest noticeRequest = new NoticeDetailRequest();
        noticeRequest.setId(noticeId);
        noticeRequest.setUnitId(sessionManager.getUnitId());
        noticeRequest.setIsRefresh(isrefresh);
        noticeApi
                .getNoticeById(noticeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<NewNoticeBean>>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<NewNoticeBean> response) {
                        // A response without data shows its description as a toast and leaves the
                        // stored notice and the refresh flag unchanged.
                        if (response.getData() != null) {
                            dataLoaded = true;
                            // From now on, notice requests send 1 as the refresh flag.
                            noticeRefresh = 1;
                            notice = response.getData();
                            bindNotice();
                        } else {
                            CommonUtils.showToast(activity, response.getDesc());
                        }
                    }

                    @Override
                    public void onError(BaseResponse<NewNoticeBean> response) {
                        super.onError(response);
                    }
                }, new ErrorSubscriber(getHostActivity()));
    }

    public void requestHeadLine(int newsId, int refresh) {
        // The headline detail is keyed by the session's xid, the news id and the refresh flag;
        // threading matches requestNotice.
        headLineApi.getHeadlineDetail(sessionManager.getXid(), newsId, refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<HeadLineDetialBean>>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<HeadLineDetialBean> response) {
                        if (response.getData() != null) {
                            dataLoaded = true;
                            // From now on, headline requests send 1 as the refresh flag.
                            headLineRefresh = 1;
                            headLine = response.getData();
                            bindHeadLine();
                        } else {
                            CommonUtils.showToast(activity, response.getDesc());
                        }
                    }
                }, new ErrorSubscriber(activity));
    }

    @Override
    public void refreshData() {
        // Adds one to the review count of newsInfo when it is set, and does nothing while it is
        // null.
        if (newsInfo != null) {
            newsInfo.setReviewcount(newsInfo.getReviewcount() + 1);
        }
    }

    /**
     * View references filled by ButterKnife through the generated
     * NewsHeader$HeaderViewHolder_ViewBinding. The fields are package-private so that class can
     * assign them.
     */
    static class HeaderViewHolder {
        @BindView(R.id.tv_title)
        TextView Title;
        @BindView(R.id.tv_content)
        TextView Content;
        @BindView(R.id.gv_shop_detail)
        CustomGridView GridView;
        @BindView(R.id.rl_images)
        RelativeLayout Images;
        @BindView(R.id.tv_time)
        TextView Time;
        @BindView(R.id.iv_reading_count)
        TextView mTvReadingCount;
        @BindView(R.id.tv_newestCommentCount)
        TextView mTvCommentCount;
        @BindView(R.id.wv_news)
        WebView mWv_news;
        @BindView(R.id.tv_sourceName)
        TextView mTvSourceName;
        @BindView(R.id.tv_noticeType_newsHeader)
        TextView mTvNoticeType;

        HeaderViewHolder(View v) {
            // Binding happens in the constructor, so a holder is usable as soon as it exists.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Formats milliseconds with the yyyy-MM-dd HH:mm pattern in the default time zone, and returns
     * an empty string when formatting fails.
     */
    private String formatTime(Long time) {
        String result = "";
        if (!TextUtils.isEmpty(time + "")) {
            SimpleDateFormat formatter;
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                // A null time throws while unboxing inside the try, so it is caught and the result
                // stays empty.
                result = formatter.format(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
