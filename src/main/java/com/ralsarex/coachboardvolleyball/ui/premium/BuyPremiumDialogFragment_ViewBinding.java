/*
 * Wires the premium dialog's views into BuyPremiumDialogFragment's fields and routes taps on the
 * buy button to onBuyPremiumButtonClicked. The constructor looks up each view by id and fails if
 * one is missing or of the wrong type. It keeps the target and the button so unbind can null the
 * fields and detach the listener. unbind works once; after that target is null and any further
 * call throws.
 */
package com.ralsarex.coachboardvolleyball.ui.premium;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsarex.coachboardvolleyball.R;

public class BuyPremiumDialogFragment_ViewBinding implements Unbinder {
    private BuyPremiumDialogFragment target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View viewBuyPremium;

    public BuyPremiumDialogFragment_ViewBinding(final BuyPremiumDialogFragment target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler, hence the combined description
        // used in error messages.
        View view = Utils.findRequiredView(source, R.id.btn_buy_premium, "field 'btnBuyPremium' and method " +
                "'onBuyPremiumButtonClicked'");
        target.btnBuyPremium = Utils.castView(view, R.id.btn_buy_premium, "field 'btnBuyPremium'",
                Button.class);
        viewBuyPremium = view;
        // ButterKnife's debouncing listener ignores a repeated click that arrives before the
        // previous one has been reset, so a double tap triggers one purchase event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBuyPremiumButtonClicked();
            }
        });
        target.tv_premium_header2 = Utils.findRequiredViewAsType(source, R.id.tv_premium_header2, "field " +
                "'tv_premium_header2'", TextView.class);
        target.premium_animated_plays = Utils.findRequiredViewAsType(source, R.id.premium_animated_plays, "field" +
                " 'premium_animated_plays'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyPremiumDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second unbind call hits the null check above and throws.
        this.target = null;

        target.btnBuyPremium = null;
        target.tv_premium_header2 = null;
        target.premium_animated_plays = null;

        // Removing the listener drops the button's reference back to the fragment through the
        // anonymous listener.
        viewBuyPremium.setOnClickListener(null);
        viewBuyPremium = null;
    }
}
