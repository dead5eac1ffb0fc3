/*
 * Acts as a launch gate that makes the user accept the service agreement and privacy policy before
 * MainActivity opens. If acceptance is already stored, it forwards the launch intent's extras to
 * MainActivity and finishes at once. Otherwise it shows a dialog whose two bracketed titles are
 * tappable links that open WebViewActivity. Agreeing stores the flag, reports the grant to MobSDK
 * and starts MainActivity with the latest intent extras. "Not now" kills the process.
 * notificationBundle always holds the extras of the most recent intent, from either onCreate or
 * onNewIntent.
 */
package com.zaltelio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralia.bugandroid.MainActivity;
import com.dalralia.bugandroid.R;
import com.misc.LinkTouchMovementMethod;
import com.misc.TouchableSpan;
import com.mob.MobSDK;
import com.utils.StorageHelper;

public class PrivacyActivity extends Activity implements View.OnClickListener {
    /**
     * Extras of the latest intent, copied into the MainActivity launch on agree; null when that
     * intent had no extras.
     */
    private Bundle notificationBundle = null;
    private Dialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_layout);
        preDealPushResponse(getIntent());

        if(StorageHelper.shared().isPrivacyShowed()) {
            Intent intent = new Intent(this, MainActivity.class);
            // Same extras that preDealPushResponse just stored, so the returning-user path passes
            // them on as well.
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
            // Finishing keeps this screen off the back stack.
            finish();
        }
        else {
            addPrivacyPolicyModal();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent, and its extras replace
        // notificationBundle.
        setIntent(intent);
        preDealPushResponse(intent);
    }

    private void addPrivacyPolicyModal() {
        privacyDialog = new Dialog(this, R.style.ActionSheetStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the dialog's layout params are supplied at setContentView
        // below.
        View dialogView = inflater.inflate(R.layout.privacy_dialog_layout, null);
        dialogView.findViewById(R.id.privacy_policy_agree).setOnClickListener(this);
        dialogView.findViewById(R.id.privacy_policy_notnow).setOnClickListener(this);

        String privacyPolicyContent = getString(R.string.privacy_policy_content);
        // 設置使Span的點選事件生效必須添加這一句 
        TextView contentView = dialogView.findViewById(R.id.privacy_policy_content);
        contentView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        SpannableString spannable = new SpannableString(privacyPolicyContent);
        // The content string must contain both bracketed titles; otherwise indexOf returns -1 and
        // the setSpan calls below would reject the negative start.
        int userPolicyIdx = privacyPolicyContent.indexOf("《服务协议》");
        int privacyIdx = privacyPolicyContent.indexOf("《隐私政策》");
        // Tapping this span opens WebViewActivity with a url and a title extra; the span below
        // does the same for the privacy page.
        TouchableSpan userPolicySpan = new TouchableSpan(Color.BLUE, Color.BLUE, Color.YELLOW) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PrivacyActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://docs.example/bug_user");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        };
        TouchableSpan privacySpan = new TouchableSpan(Color.BLUE, Color.BLUE, Color.YELLOW) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PrivacyActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://docs.example/bug_privacy");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        };

        // End is start+5, exclusive: a title at index 10 gets a span over indices 10–14, the
        // opening bracket and the next four characters.
        spannable.setSpan(userPolicySpan, userPolicyIdx, userPolicyIdx+5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置部份点击事件
        spannable.setSpan(privacySpan, privacyIdx, privacyIdx+5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置部份点击事件
        contentView.setText(spannable); // 設置spannable到TextView中

        // Width is 76% of the screen width, truncated to an int: 1080 px gives 820.8, which
        // becomes 820.
        privacyDialog.setContentView(dialogView, new ViewGroup.LayoutParams((int) ((getResources().getDisplayMetrics().widthPixels) * 0.76), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touches outside the dialog do not close it.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
    }

    private void preDealPushResponse(Intent intent) {
        notificationBundle = intent.getExtras();
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.privacy_policy_agree) {
            // Persisting the flag makes the next launch skip the dialog and go straight to
            // MainActivity.
            StorageHelper.shared().setIsPrivacyShowed(true);
            // 传true告知shareSDK所有隐私政策已被同意
            MobSDK.submitPolicyGrantResult(true);
            Intent intent = new Intent(this, MainActivity.class);
            if(notificationBundle != null) {
                intent.putExtras(notificationBundle);
            }
            startActivity(intent);
            // Dismissed before finish so the dialog window is not left attached to a finished
            // activity.
            privacyDialog.dismiss();
            finish();
        } else if (id == R.id.privacy_policy_notnow) {
            // 关闭app
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
