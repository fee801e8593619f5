/*
 * Shows the premium purchase dialog. onCreateDialog inflates fragment_activate_premium, binds its
 * views through ButterKnife, adjusts the animated-plays text by feature flag, and fills the header
 * with the price from the PriceProvider taken from App. onStart then sizes the dialog window,
 * which exists only after onCreateDialog has run. Tapping the buy button posts a
 * BuyPremiumClickedEvent on the App bus for whatever handles the purchase, then closes the dialog.
 * onDestroyView releases the bindings.
 */
package com.ralsarex.coachboardvolleyball.ui.premium;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.app.App;

import events.BuyPremiumClickedEvent;

import common.FeatureFlags;
import common.PriceProvider;

import di.Injectable;

public class BuyPremiumDialogFragment extends DialogFragment implements Injectable {

    @BindView(R.id.btn_buy_premium)
    Button btnBuyPremium;

    @BindView(R.id.tv_premium_header2)
    TextView tv_premium_header2;

    @BindView(R.id.premium_animated_plays)
    TextView premium_animated_plays;

    Unbinder unbinder;

    /**
     * Taken from App when the fragment is constructed, before any view exists; setPriceHeader
     * reads it.
     */
    PriceProvider priceProvider = App.getPriceProvider();

    public static BuyPremiumDialogFragment newInstance() {

        Bundle args = new Bundle();

        BuyPremiumDialogFragment fragment = new BuyPremiumDialogFragment();
        // The style is set on the instance before the fragment is shown, and the arguments bundle
        // is empty.
        fragment.setStyle(STYLE_NORMAL, R.style.BuyPremiumDialogTheme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        updateDialogSize();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the view goes straight into the dialog as its content.
        View view = inflater.inflate(R.layout.fragment_activate_premium, null);
        // Must come before the lines below, since the bound TextView fields stay null until
        // ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, view);

        // With animation disabled, the animated-plays line shows an alternate string resource
        // instead of the one in the layout.
        if (!FeatureFlags.isAnimationEnabled()) {
            premium_animated_plays.setText(R.string.premium_feature_animated_plays2);
        }

        setPriceHeader();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Reads the current window attributes, changes the size and writes them back. The width starts
     * at base_dialog_width; on non-tablet screens (isTablet false) it becomes MATCH_PARENT, so a
     * phone gets a full-width dialog. The height always wraps the content.
     */
    public void updateDialogSize() {
        Dialog dialog = getDialog();
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = getResources()
                .getDimensionPixelSize(R.dimen.base_dialog_width);
        if (!getResources().getBoolean(R.bool.isTablet)) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    void setPriceHeader() {
        String priceAsString = priceProvider.getPremiumPrice();

        // premium_price_header is used as a format pattern with the price string as its only
        // argument.
        tv_premium_header2.setText(String.format(getString(R.string.premium_price_header), priceAsString));
    }

    @OnClick(R.id.btn_buy_premium)
    void onBuyPremiumButtonClicked() {
        // The event is posted before dismissing, while the fragment is still attached.
        App.getBus().post(new BuyPremiumClickedEvent());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
