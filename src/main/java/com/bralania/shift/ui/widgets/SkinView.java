/*
 * Renders one skin reward row and handles taps on it. bind fills in the title, counts, progress
 * and icon from a SkinInfo, comparing either the user's task count (type "2") or coin balance with
 * the item's need. It then stores "1" or "0" on the root view as the tag the click handler reads.
 * A complete item leads to an upgrade tip with a reward ad, a details screen or a web page. An
 * incomplete item runs a chain of guide dialog, tips dialog and reward ad.
 */
package com.bralania.shift.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ad.loader.AdResult;
import app.ad.callback.AdCallback;
import app.callback.SimpleCallback;
import app.common.UserState;
import app.task.scan.ApkScanner;
import app.data.ConfigManager;
import app.common.AdEnvironment;
import app.observable.ObservableKeys;
import app.util.ChannelManager;
import app.util.ImageLoader;
import com.adkit.app.ad.AdHelper;
import app.view.RoundOutlineProvider;
import app.common.CommonUtils;

import com.anythink.core.api.ATAdInfo;
import com.bralania.shift.R;
import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.ui.activity.AssistDetailsActivity;
import com.bralania.shift.ui.activity.WebActivity;
import com.bralania.shift.ui.dialog.GuideDialog;
import com.bralania.shift.ui.dialog.LoadingProgress;
import com.bralania.shift.ui.dialog.RewardDialog;
import com.bralania.shift.ui.dialog.TipsDialog;

public class SkinView extends LinearLayout {

    public final int itemHeight;
    /**
     * Written by bind. "3" changes the button wording and, for complete items, sends taps to the
     * details screen.
     */
    public String tabType="1";
    /**
     * Created lazily by showLoading and reused; dismissLoading clears it so the next show builds a
     * new one.
     */
    public LoadingProgress loadingDialog;
    public SkinView(Context context) {
        this(context,null);
    }

    public SkinView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_skin_item,this);
        // Scales 106dp by 79/106 in integer math; at density 2 this gives 212*79/106 = 158 px.
        itemHeight=CommonUtils.dpToPx(106)*79/106;
    }
    /**
     * Any error while dismissing is printed and swallowed, so callers need no guard.
     */
    public void dismissLoading(){
        try {
            if(loadingDialog!=null){
                loadingDialog.dismiss();
                loadingDialog=null;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    public void setDescVisible(boolean visible){
        findViewById(R.id.tv_desc).setVisibility(visible?VISIBLE:GONE);
    }
    public void showLoading(String message){
        try {
            if(loadingDialog==null){
                loadingDialog=new LoadingProgress(getContext());
            }
            loadingDialog.showWithMessage(message);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void setTagVisible(boolean visible){
        findViewById(R.id.ic_tag).setVisibility(visible?VISIBLE:GONE);
    }
    /**
     * Does nothing when info is null, which leaves any earlier binding on screen. position and
     * total only decide whether the divider shows.
     */
    public void bind(int position, int total, SkinInfo info, String tabType, boolean largeWidth){
        this.tabType = tabType;
        if (info!=null){
            TextView workNum =findViewById(R.id.tv_work_num);
            // The exchange count is formatted into a template string taken from the configuration.
            workNum.setText(String.format(
                    ConfigManager.getInstance().getStrings().getSkin_exchange_num(),
                    info.getExchange()));
            TextView titleView = findViewById(R.id.tv_title);
            TextView exchange=findViewById(R.id.tv_receive);
            RelativeLayout exchangeContainer=findViewById(R.id.rl_receive);
            TextView descView=findViewById(R.id.tv_desc);
            // 设置描述文本内容
            descView.setText((TextUtils.isEmpty(info.getDescription()))?"":info.getDescription());
            // 根据描述文本是否为空来设置可见性
            descView.setVisibility((TextUtils.isEmpty(info.getDescription()))?GONE:VISIBLE);


            TextView coinPriceView = findViewById(R.id.tv_price);
            TextView coinAddView = findViewById(R.id.tv_tips);
            View ic_tag=findViewById(R.id.ic_tag);
            View line = findViewById(R.id.line);
            ProgressBar progressBar=findViewById(R.id.pb_progress);
            TextView progressText=findViewById(R.id.tv_progress);

            // 设置分割线的可见性，如果是最后一项则隐藏
            line.setVisibility((position==total-1)?GONE:VISIBLE);
            titleView.setText(info.getTitle());
            titleView.getPaint().setFakeBoldText(true);
            int totalCoin= UserState.getInstance().getCoin();
            // A need that cannot be parsed counts as 0, so any count of 0 or more meets it and the
            // item shows as complete.
            int needCoin = CommonUtils.parseIntOrDefault(info.getNeed(), 0);
            double percent=0;
            // Drawn to the left of the button label only in the branches where the need is not yet
            // met.
            Drawable drawable=getResources().getDrawable(R.mipmap.player);
            // Type "2" items are unlocked by the user's total task count instead of coins. They
            // also show the tag, plus a reward hint while still incomplete.
            if ("2".equals(info.getType())){
                ic_tag.setVisibility(VISIBLE);
                int taskCount= UserState.getInstance().getTotalCount();
                if (taskCount>=needCoin){
                    coinAddView.setVisibility(GONE);
                    exchange.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    exchangeContainer.setBackgroundResource(R.drawable.bg_skin_exchange);
                    exchange.setText(ConfigManager.getInstance().getStrings().getSkin_exchange());
                    percent=100;
                    coinPriceView.setText(ChannelManager.getInstance().
                            fromHtml("视频: <font color='#FF8711'>"+taskCount+"</font>/"+info.getNeed()));
                }else {
                    coinAddView.setVisibility(VISIBLE);
                    exchange.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                    exchangeContainer.setBackgroundResource(R.drawable.bg_skin_draw);
                    exchange.setText(ConfigManager.getInstance().getStrings().getSkin_get());
                    coinPriceView.setText(ChannelManager.getInstance().
                            fromHtml("<font color='#FF8711'>"+
                                    taskCount+
                                    "</font>/"+info.getNeed()));
                    coinAddView.setText(
                            String.format(ConfigManager.getInstance().
                                    getStrings().getSkin_reward(),info.getNeed()));
                    // Partial progress comes from calculatePercent; the progress bar later
                    // truncates the value to an int.
                    percent=CommonUtils.calculatePercent(taskCount,needCoin);
                }
            }else {
                ic_tag.setVisibility(GONE);
                // Replaces the title set above with the app label when the title is empty.
                titleView.setText(TextUtils.isEmpty(info.getTitle())?
                        ChannelManager.getInstance().getAppLabel():info.getTitle());
                coinPriceView.setText(
                         ChannelManager.getInstance().
                                 fromHtml("金币: <font color='#FFAA00'>"
                                         +(totalCoin)+"</font>/"+info.getNeed()));
                // Meeting the need pins percent to 100. Tab type "3" changes only the wording of
                // the button in either branch.
                if (totalCoin>=needCoin){
                    exchange.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    exchangeContainer.setBackgroundResource(R.drawable.bg_skin_exchange);
                    exchange.setText("3".equals(this.tabType)?
                            ConfigManager.getInstance().getStrings().getSkin_make()
                            :ConfigManager.getInstance().getStrings().getSkin_revice());
                    percent=100;
                }else {
                    exchange.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                    exchangeContainer.setBackgroundResource(R.drawable.bg_skin_draw);
                    exchange.setText("3".equals(this.tabType)?
                            ConfigManager.getInstance().getStrings().getSkin_exercise():
                            ConfigManager.getInstance().getStrings().getSkin_get());
                    percent=CommonUtils.calculatePercent(totalCoin,needCoin);
                }
                coinAddView.setVisibility(GONE);
            }
            // The bar gets the truncated integer while the text prints the double, so 100 shows as
            // "100.0%".
            progressBar.setProgress((int)percent);
            progressText.setText((percent)+"%");
            FrameLayout containeView=findViewById(R.id.icon_containe);
            ViewGroup.LayoutParams layoutParams=containeView.getLayoutParams();
            // Every row's icon area gets the same fixed height computed in the constructor.
            layoutParams.height=itemHeight;
            ImageView iconView=findViewById(R.id.ic_icon);
            // Rounded outline with a 5dp radius, applied only on API 21 and up, where outline
            // providers exist.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                iconView.setOutlineProvider(new RoundOutlineProvider(CommonUtils.dpToPx(5)));
            }
            // Type "1" rows show the app's launcher icon; every other type loads its cover through
            // ImageLoader.
            if("1".equals(info.getType())){
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_launcher));
            }else {
                ImageLoader.getInstance().loadImage(iconView,info.getCover());
            }
            View rootView=findViewById(R.id.root);
            // The completion flag read back on click: "1" once percent reaches 100, otherwise "0".
            rootView.setTag(percent>=100 ?"1":"0");
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean action="1".equals(v.getTag());
                    if (action){
                        // When an upgrade is required, a complete item shows the success tip and
                        // then a reward ad. Here a cached ad only records a reward play, whereas
                        // the incomplete path earns one and shows a reward dialog.
                        if (ConfigManager.getInstance().isUpgradeRequired()){
                            TipsDialog.create(getContext()).setTipsText(ConfigManager.getInstance().getStrings().getSuccess_tips())
                                            .setSubmitText(ConfigManager.getInstance().getStrings().getSuccess_title())
                                            .setListener(new SimpleCallback() {
                                                        @Override
                                                        public void onComplete() {
                                                            AdHelper.showRewardAd(getContext(), new AdCallback() {
                                                                @Override
                                                                public void onAdData(AdResult response) {
                                                                    if(response.isCached()){
                                                                        UserState.getInstance().recordRewardPlay();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onAdClicked(ATAdInfo adInfo) {
                                                                    // An ad click notifies observers under the default
                                                                    // key.
                                                                    AdEnvironment.getInstance().notifyChanged(ObservableKeys.DEFAULT);
                                                                }
                                                            });
                                                        }
                                            }).show();
                        }else {
                            // Under tab "3", items that are not type "2" open the details screen
                            // with id, cover, title and download URL as extras.
                            if ("3".equals(SkinView.this.tabType) && !"2".equals(info.getType())){
                                    Intent intent=new Intent(getContext(), AssistDetailsActivity.class);
                                    intent.putExtra("id",info.getItem_id());
                                    intent.putExtra("cover",info.getCover());
                                    intent.putExtra("title",info.getTitle());
                                    intent.putExtra("url",info.getDown_url());
                                    getContext().startActivity(intent);
                            }else {
                                // Uses the item's jump URL first, then the configured completion
                                // URL; when both are empty, nothing opens.
                                String url=info.getJump_url();
                                if (TextUtils.isEmpty(url)){
                                    url= ConfigManager.getInstance().getAppConfig().getComplete_jump_url();
                                }

                                if(!TextUtils.isEmpty(url)){
                                    Intent btnIntent = new Intent(getContext(), WebActivity.class);
                                    // Only this launch adds FLAG_ACTIVITY_NEW_TASK; the details
                                    // launch above does not.
                                    btnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    btnIntent.putExtra("url", url);
                                    getContext().startActivity(btnIntent);
                                }
                            }

                        }
                    }else {
                        showGuideDialog();
                    }
                }
            });
        }
    }

    /**
     * Incomplete items go through the guide dialog (first launch only), then the tips dialog (only
     * when an upgrade is required), then the reward ad. Each step starts the next from its
     * completion callback, or directly when the step is skipped.
     */
    private void showGuideDialog() {
        if (ConfigManager.getInstance().isFirstLaunch()){
            GuideDialog.create(getContext()).setListener(new SimpleCallback() {
                @Override
                public void onComplete() {
                    showTipsDialog();
                }
            }).show();
        }else {
            showTipsDialog();

        }
    }

    private void showTipsDialog() {
        if (ConfigManager.getInstance().isUpgradeRequired()){
            TipsDialog.create(getContext())
                    .setTipsText(ConfigManager.getInstance().getStrings().getSuccess_guide_tips())
                    .setSubmitText(ConfigManager.getInstance().getStrings().getSuccess_title())
                    .setListener(new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            showRewardAd();
                        }
                    }).show();
        }else {
            showRewardAd();
        }
    }

    /**
     * Returns early when the scanner intercepts the task. A cached ad result earns a reward play
     * and shows a dialog with the second value of the returned pair.
     */
    private void showRewardAd() {
        if (ApkScanner.getInstance().isInterceptTask(getContext())) {
            return;
        }
        AdHelper.showRewardAd(getContext(), new AdCallback() {
            @Override
            public void onAdData(AdResult response) {
                if(response.isCached()){
                    Pair<Integer, Integer> pair = UserState.getInstance().earnRewardPlay();
                    RewardDialog rewardDialog = new RewardDialog(getContext());
                    rewardDialog.showReward(pair.second);
                }
            }

            @Override
            public void onAdClicked(ATAdInfo adInfo) {
                AdEnvironment.getInstance().notifyChanged(ObservableKeys.DEFAULT);
            }
        });
    }
}
