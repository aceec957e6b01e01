/*
 * Shows a non-cancelable privacy-consent dialog whose three text blocks carry tappable 《用户协议》 and
 * 《隐私政策》 titles that open the agreement screen through Router with page 1 or 2. The constructor
 * sets up the window and builds all styled text in initView. Callers then install the two button
 * listeners, which are stored in fields and wrapped. Rejecting dismisses the dialog before calling
 * the caller's listener. Agreeing calls the caller's listener and then starts push and, if its
 * core is not yet loaded, the QbSdk kernel, so both start only after consent.
 */
package com.zenbefen.evterio.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.push.IPush;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class UserPrivacyPolicyDialog extends Dialog {

    private TextView leftButton;
    private TextView rightButton;
    private TextView policyContent;
    private TextView policyContent2;
    private TextView jumpText;
    private View.OnClickListener leftButtonClickListener;
    private View.OnClickListener rightButtonClickListener;
    /**
     * Created and shown only by initMiniModelDialog; its buttons reuse the listeners stored by the
     * two setters.
     */
    private UserMiniModelDialog miniModelDialog;

    public UserPrivacyPolicyDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    /**
     * Field initializers (both ClickableSpans and callback) run after super returns and before
     * this body, so initView can already attach the spans.
     */
    public UserPrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come before initView, whose findViewById lookups search this content.
        setContentView(R.layout.base_beatback_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With both false, back presses and outside taps leave the dialog open until a button
        // handler or the caller dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView(context);
    }

    private void initView(Context context) {
        policyContent = findViewById(R.id.policyContent);
        jumpText = findViewById(R.id.jumpText);
        leftButton = findViewById(R.id.leftButton);
        rightButton = findViewById(R.id.rightButton);
        policyContent2 = findViewById(R.id.policyContent2);
        // Both %s slots receive the same app name, and its length shifts where item 3 starts; that
        // is why the spans on s below are placed relative to s.length().
        String s = String.format("本《隐私政策》将向您说明：\n" +
                        "\n 1、%s在您未登录账户时提供浏览、搜索等基本服务，可能会收集和使用您的相关信息。" +
                        "\n\n 2、%s在您登录账户后，为给您提供系统性服务，可能会收集您的收集IMEI、设备MAC地址和软件安装列表、通讯录、SD卡数据和短信。" +
                        " \n\n 3、请您认真阅读《用户协议》和《隐私政策》。点击“同意”，将视为您接受其的完整内容。"
                , "示例资讯", "示例资讯");
        SpannableString spannableString = new SpannableString(s);
        // The tail after the substitutions is fixed. The last 21 chars are the sentence after
        // 《隐私政策》, so [length-27, length-21) is 《隐私政策》, and after the one-char 和, [length-34,
        // length-28) is 《用户协议》. Each title gets a white background, a click span and a red text
        // style.
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff")), s.length() - 34, s.length() - 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userClickableSpan, s.length() - 34, s.length() - 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Paints the title #ea5358; the same anonymous span is repeated on every title range in
        // this method.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#ea5358"));
                paint.setUnderlineText(false); //去掉下划线
            }
        }, s.length() - 34, s.length() - 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same three spans on 《隐私政策》, wired to privacyClickableSpan so a tap opens page 2 instead
        // of page 1.
        spannableString.setSpan(privacyClickableSpan, s.length() - 27, s.length() - 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff")), s.length() - 27, s.length() - 21, Spannable.SPAN_COMPOSING);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#ea5358"));
                paint.setUnderlineText(false); //去掉下划线
            }
        }, s.length() - 27, s.length() - 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyContent.setText(spannableString);
        //不加这句点击事件无效
        policyContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Fixed text, so absolute indexes work: 前往查看 takes 0–3, 《用户协议》 is [4,10), 和 is 10 and
        // 《隐私政策》 is [11,17).
        SpannableString ss = new SpannableString("前往查看《用户协议》和《隐私政策》");
        ss.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff")), 4, 10, Spannable.SPAN_COMPOSING);
        ss.setSpan(userClickableSpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#ea5358"));
                paint.setUnderlineText(false); //去掉下划线
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff")), 11, 17, Spannable.SPAN_COMPOSING);
        ss.setSpan(privacyClickableSpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#ea5358"));
                paint.setUnderlineText(false); //去掉下划线
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        jumpText.setText(ss);
        //不加这句点击事件无效
        jumpText.setMovementMethod(LinkMovementMethod.getInstance());
        // The space, digit, 、 and 如果您拒绝 take indexes 0–7, so 《用户协议》 is [8,14) and 《隐私政策》 is
        // [15,21); editing this text means recounting these offsets.
        SpannableString spannableString2 = new SpannableString(" 4、如果您拒绝《用户协议》和《隐私政策》，我们将无法为您提供示例资讯App的完整功能，您可以选择仅浏览或直接关闭退出应用。");
        spannableString2.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff")), 8, 14, Spannable.SPAN_COMPOSING);
        spannableString2.setSpan(userClickableSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#ea5358"));
                paint.setUnderlineText(false); //去掉下划线
            }
        }, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff")), 15, 21, Spannable.SPAN_COMPOSING);
        spannableString2.setSpan(privacyClickableSpan, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#ea5358"));
                paint.setUnderlineText(false); //去掉下划线
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyContent2.setText(spannableString2);
        //不加这句点击事件无效
        policyContent2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One instance serves every user-agreement title in all three blocks; it starts the agreement
     * screen from the tapped view's context with page=1.
     */
    private ClickableSpan userClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            Bundle bundle = new Bundle();
            bundle.putInt("page", 1);
            Router.launchUserAgreementActivity(context, bundle);
        }
    };

    private ClickableSpan privacyClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            Bundle bundle = new Bundle();
            bundle.putInt("page", 2);
            Router.launchUserAgreementActivity(context, bundle);
        }
    };

    /**
     * Dismisses first, then forwards the click. The listener is also kept for initMiniModelDialog,
     * and a null listener would make the click throw.
     */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButtonClickListener = listener;
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrivacyPolicyDialog.this.dismiss();
                leftButtonClickListener.onClick(v);
            }
        });
    }

    /**
     * Unlike the left button, this wrapper does not dismiss; closing is left to the caller's
     * listener. That listener runs before push init and initX5.
     */
    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButtonClickListener = listener;
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightButtonClickListener.onClick(v);
                //同意后再初始化推送
                IPush iPush = IService.getService(IPush.class);
                iPush.init();
                initX5();
            }
        });
    }

    /**
     * Both setters must have run before this, since the mini dialog's buttons call the stored
     * listeners. Its agree path repeats the push and QbSdk startup of the main right button.
     */
    private void initMiniModelDialog() {
        miniModelDialog = new UserMiniModelDialog(getContext());
        miniModelDialog.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miniModelDialog.dismiss();
                leftButtonClickListener.onClick(v);
            }
        });
        miniModelDialog.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miniModelDialog.dismiss();
                rightButtonClickListener.onClick(v);
                //同意后再初始化推送
                IPush iPush = IService.getService(IPush.class);
                iPush.init();
                initX5();
            }
        });
        miniModelDialog.show();
    }

    /*
     * X5内核初始化完成回调
     */
    private QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
        // Both callbacks only log what the kernel load reports.
        @Override
        public void onViewInitFinished(boolean isX5Core) {
            Log.d("TAG", "onViewInitFinished: x5内核初始化:"+isX5Core);
        }

        @Override
        public void onCoreInitFinished() {
            Log.d("TAG", "onCoreInitFinished: x5内核初始化");
        }
    };

    /*
     * 内核尚未加载时初始化X5环境
     */
   private void initX5(){
       // An already initialized core skips all setup, so repeated agree taps do not re-run it.
       if (QbSdk.isTbsCoreInited()) {
           //x5 sdk加载完成
           Log.d("TAG", "QbSdk.isTbsCoreInited: true 已经加载x5内核");
       } else {
           Log.d("TAG", "QbSdk.isTbsCoreInited: false 还没加载x5内核");

           //允许全网络加载内核
           QbSdk.setDownloadWithoutWifi(true);
           // These settings and the download option are applied before initX5Environment starts
           // the load.
           HashMap<String, Object> map = new HashMap<String, Object>();
           map.put("use_speedy_classloader", true);
           map.put("use_dexloader_service", true);
           QbSdk.initTbsSettings(map);

           QbSdk.initX5Environment(getContext(), callback);
       }
   }
}
