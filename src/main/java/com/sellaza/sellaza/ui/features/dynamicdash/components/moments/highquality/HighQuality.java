/*
 * Shows a titled horizontal strip of moment cards on the dashboard, followed by one final
 * show-more card. The caller builds the view, then sets the title, moments and config. initView
 * inflates the shared moments layout and wires show-more to open the feeds. The presenter's setup
 * applies the title colour and text and installs the adapter, which turns each moment's type id
 * into the matching single card.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.highquality;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.audio.Audio;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.book.Book;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.checkin.Checkin;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.hashtag.Hashtag;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.last.LastHighQuality;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.photo.Photo;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.plan.Plan;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.selfie.Selfie;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.spotify.Spotify;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.video.Video;

import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

/**
 * Dashboard "high quality" block: a title and a horizontal strip of the single moment cards,
 * ending with the LastHighQuality "show more" card. Built like the "for you" block (same layout);
 * title, moments and config must be set before it is attached.
 */
public class HighQuality extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {

    /**
     * These three are read only in the presenter's setup, so they must be set before it runs.
     */
    private String title;
    private List<Moment> moments;
    private ConfigModel config;

    private TextView highQualityTitle;
    private RecyclerView highQualityRecycler;

    public HighQuality(Context context) {
        super(context);
    }

    public HighQuality(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighQuality(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static HighQuality build(Context context) {
        return new HighQuality(context);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        return new MeigicPresenter(this) {
            @Override
            public void setup() {
                // config.sectionTextColor must be a colour string that Color.parseColor accepts,
                // or setup throws.
                highQualityTitle.setTextColor(Color.parseColor(config.sectionTextColor));
                highQualityTitle.setText(title);
                // Horizontal and not reversed, so position 0 is the leftmost card.
                highQualityRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The adapter keeps this same list object rather than a copy.
                highQualityRecycler.setAdapter(new HighQualityAdapter(moments));
            }

            @Override
            public void destroy() {

            }
        };
    }

    @Override
    protected void initView() {
        // Attaches the layout as this view's children, so the lookups below search it.
        View root = inflate(getContext(), R.layout.feature_dynamicdash_moments, this);
        highQualityTitle = root.findViewById(R.id.feature_dynamic_dash_moments_title);
        highQualityRecycler = root.findViewById(R.id.feature_dynamic_dash_moments_recycler_pager);
        // The context must be a DashboardActivity.
        root.findViewById(R.id.feature_dynamic_dash_moments_show_more).setOnClickListener(v ->
                ((DashboardActivity) getContext()).startFeeds(false, "sortBy=affinity", "section=high_quality", ""));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoments(List<Moment> moments) {
        this.moments = moments;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
    }

    /**
     * One card per moment, 40% of the strip wide, plus the trailing show-more card.
     */
    private static class HighQualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Moment> items;
        /**
         * Recomputed in each onCreateViewHolder from the parent's measured width and reused by
         * every bind; it is 0 while that width is 0.
         */
        private int widthCard;

        HighQualityAdapter(List<Moment> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For a 1080 px wide strip, each card gets (int) (1080 * 0.40) = 432 px.
            widthCard = (int) (parent.getMeasuredWidth() * .40f);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_dynamicdash_moments_foryou_container, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public int getItemViewType(int position) {
            // Only the trailing position lies past the list, and it gets -1.
            return position < items.size() ? items.get(position).type.id : -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            FrameLayout card = holder.itemView.findViewById(R.id.moment_container);
            // A recycled holder still holds its previous card, so that card is removed before the
            // new one is added.
            card.removeAllViews();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            layoutParams.width = widthCard;
            card.setLayoutParams(layoutParams);

            // Full padding on the outer edges, a third between cards, as in the "for you" strip.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            // With 20 dp at density 2 (40 px), the first card gets 40 px at its start, inner edges
            // get 40 / 3 = 13 px, and the trailing card gets 40 px at its end.
            int start = position == 0 ? padding : padding / 3;
            int end = position >= items.size() ? padding : padding / 3;
            card.setPadding(start, 0, end, 0);

            // Null on the trailing position, whose view type -1 goes to the default branch, which
            // does not use it.
            Moment moment = position < items.size() ? items.get(position) : null;
            // The holder's view type is the one getItemViewType gave, the moment's type id.
            switch (holder.getItemViewType()) {
                case 40:
                    card.addView(Photo.build(context, moment));
                    break;
                case 44:
                    card.addView(Checkin.build(context, moment));
                    break;
                case 50:
                    card.addView(Plan.build(context, moment));
                    break;
                case 119:
                    card.addView(Selfie.build(context, moment));
                    break;
                case 39:
                    card.addView(Audio.build(context, moment));
                    break;
                case 41:
                    card.addView(Spotify.build(context, moment));
                    break;
                case 43:
                    card.addView(Video.build(context, moment));
                    break;
                case 45:
                    card.addView(Book.build(context, moment));
                    break;
                case 48:
                    card.addView(Hashtag.build(context, moment));
                    break;
                // Besides the trailing -1, any type id not listed above also gets a
                // LastHighQuality card.
                default:
                    card.addView(new LastHighQuality(context));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // One more than the moments, for the trailing card; a null list shows nothing, not
            // even that card.
            return items != null ? items.size() + 1 : 0;
        }
    }
}
