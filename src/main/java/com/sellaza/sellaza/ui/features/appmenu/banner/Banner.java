/*
 * Builds a clickable app-menu card whose icon background, icon, title and subtitle are all chosen
 * by an integer type. The static build method stores the optional premium subtitle before calling
 * setType, because setType reads that subtitle when it fills the payments card. setType then
 * inflates the layout, finds its four views and fills them through a switch on the type. A click
 * on any part of the card passes the stored type to the selection callback, so the callback must
 * be set before the first click.
 */
package com.sellaza.sellaza.ui.features.appmenu.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

import lombok.Getter;
import lombok.Setter;

import rx.functions.Action1;

public class Banner extends FrameLayout implements BannerView, View.OnClickListener {

    /**
     * Type codes run from 0 to 5. BANNER_TYPE_SUPPORT has no case of its own and is drawn by the
     * default branch, as is any value outside this range.
     */
    public static final int BANNER_TYPE_TEMPERATURE = 0;
    public static final int BANNER_TYPE_VISIBILITY = 1;
    public static final int BANNER_TYPE_TRICKS = 2;
    public static final int BANNER_TYPE_SELFIE = 3;
    public static final int BANNER_TYPE_SUPPORT = 4;
    public static final int BANNER_PAYMENTS = 5;

    /**
     * Stored by setType and handed to the selection callback on each click.
     */
    @Getter private int type;
    /**
     * Receives this banner's type when the card is clicked. onClick calls it without a null check,
     * so it has to be set before any click.
     */
    @Setter private Action1<Integer> actionSelectBannerMenu;
    /**
     * Read only by the BANNER_PAYMENTS case, so it has to be set before setType runs.
     */
    private String textSubtitlePremium;
    private FrameLayout appmenuBannerIconBackground;
    private ImageView appmenuBannerIcon;
    private TextView appmenuBannerTitle;
    private TextView appmenuBannerSubtitle;

    /**
     * Order matters here: the subtitle is stored before setType because the payments case reads it
     * while filling the card. The callback can be set last because it is only needed on click.
     */
    public static Banner build (Context context, int type, Action1<Integer> actionSelectBannerMenu, String textSubtitlePremium) {
        Banner appMenuBanner = new Banner(context);
        appMenuBanner.setTextSubtitlePremium(textSubtitlePremium);
        appMenuBanner.setType(type);
        appMenuBanner.setActionSelectBannerMenu(actionSelectBannerMenu);
        return appMenuBanner;
    }

    /**
     * These constructors leave the banner empty. Nothing is shown until setType inflates and fills
     * the layout.
     */
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call inflates the layout as a child of this banner and then looks up the icon
     * background, icon, title and subtitle inside it. This is why the view fields stay null until
     * setType has run.
     */
    public void setType(int type) {
        this.type = type;

        inflate(getContext(), R.layout.feature_appmenu_banner, this);

        //INFLATE
        appmenuBannerIconBackground = (FrameLayout) findViewById(R.id.appmenu_banner_icon_background);
        appmenuBannerIcon = (ImageView) findViewById(R.id.appmenu_banner_icon);
        appmenuBannerTitle = (TextView) findViewById(R.id.appmenu_banner_title);
        appmenuBannerSubtitle = (TextView) findViewById(R.id.appmenu_banner_subtitle);

        // The whole card is the click target, not only the icon or text.
        setOnClickListener(this);


        // Each case sets the same four views: background drawable, icon, title and subtitle.
        switch (this.type) {
            case BANNER_TYPE_TEMPERATURE:
                appmenuBannerIconBackground.setBackground(getResources().getDrawable(R.drawable.appmenu_banner_gold_icon_background));
                appmenuBannerIcon.setImageResource(R.drawable.appmenu_temp);
                appmenuBannerTitle.setText(R.string.ui_features_appmenu_banner_temperature_panel_title);
                appmenuBannerSubtitle.setText(R.string.ui_features_appmenu_banner_temperature_panel_subtitle);
                break;
            case BANNER_TYPE_VISIBILITY:
                appmenuBannerIconBackground.setBackground(getResources().getDrawable(R.drawable.appmenu_banner_pink_icon_background));
                appmenuBannerIcon.setImageResource(R.drawable.appmenu_vol);
                appmenuBannerTitle.setText(R.string.ui_features_appmenu_banner_visibility_panel_title);
                appmenuBannerSubtitle.setText(R.string.ui_features_appmenu_banner_visibility_panel_subtitle);
                break;
            case BANNER_TYPE_TRICKS:
                appmenuBannerIconBackground.setBackground(getResources().getDrawable(R.drawable.appmenu_banner_gold_icon_background));
                appmenuBannerIcon.setImageResource(R.drawable.appmenu_trophy);
                appmenuBannerTitle.setText(R.string.ui_features_appmenu_banner_tricks_panel_title);
                appmenuBannerSubtitle.setText(R.string.ui_features_appmenu_banner_tricks_panel_subtitle);
                break;
            case BANNER_TYPE_SELFIE:
                appmenuBannerIconBackground.setBackground(getResources().getDrawable(R.drawable.appmenu_banner_gold_icon_background));
                appmenuBannerIcon.setImageResource(R.drawable.appmenu_selfie);
                appmenuBannerTitle.setText(R.string.ui_features_appmenu_banner_selfie_panel_title);
                appmenuBannerSubtitle.setText(R.string.ui_features_appmenu_banner_selfie_panel_subtitle);
                break;
            // The payments card shows the premium text when it is non-null and non-empty. For
            // example, "Premium active" is shown as it is, while null or "" falls back to the
            // default payments subtitle string.
            case BANNER_PAYMENTS:
                appmenuBannerIconBackground.setBackground(getResources().getDrawable(R.drawable.appmenu_banner_white_icon_background));
                appmenuBannerIcon.setImageResource(R.drawable.rocket_mini);
                appmenuBannerTitle.setText(R.string.ui_features_appmenu_payments_panel_title);
                if (textSubtitlePremium != null && !textSubtitlePremium.isEmpty())
                    appmenuBannerSubtitle.setText(textSubtitlePremium);
                else
                    appmenuBannerSubtitle.setText(R.string.ui_features_appmenu_payments_panel_subtitle);
                break;
            // Covers BANNER_TYPE_SUPPORT (4) and any unrecognised type, all drawn as the support
            // card.
            default:
                appmenuBannerIconBackground.setBackground(getResources().getDrawable(R.drawable.appmenu_banner_pink_icon_background));
                appmenuBannerIcon.setImageResource(R.drawable.message_white);
                appmenuBannerTitle.setText(R.string.ui_features_appmenu_banner_support_panel_title);
                appmenuBannerSubtitle.setText(R.string.ui_features_appmenu_banner_support_panel_subtitle);
        }

        ButterKnife.bind(this);
    }

    /**
     * Private and only called from build, before setType.
     */
    private void setTextSubtitlePremium(String textSubtitlePremium) {
        this.textSubtitlePremium = textSubtitlePremium;
    }

    /**
     * Reports the type captured at setType time, not which child view was tapped.
     */
    @Override
    public void onClick(View view) {
        actionSelectBannerMenu.call(getType());
    }
}
