/*
 * Clickable text span that starts an ACTION_VIEW intent for a fixed web address from the owning
 * fragment, so the system chooses the app that opens it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.text.style.ClickableSpan;

/**
 * The bold link part of CashRewardFragment's PayNow note: opens the PayNow registration page
 * (the same page as ECashRedemptionFragment's "register now").
 */
public class PayNowSpan extends ClickableSpan {
    public final CashRewardFragment fragment;

    public PayNowSpan(CashRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dbs.com.sg/personal/promotion/paynow")));
    }
}
