/*
 * Shows a list of hashtag strings as rows of rounded, italic "#tag" labels inside the bound bag
 * layout. build stores the list in a static field before returning the new view. addHashtags later
 * replaces that list's contents in place, passes the list to the hosting Uploader and redraws the
 * rows. The presenter does nothing, and initView only inflates the layout and binds bag, which
 * addHashtags and setVisible both need.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;

import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class HashtagToolbar extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {

  /**
   * Static, so every instance reads and writes the same list. The last build call decides which
   * list that is, and addHashtags changes its contents rather than replacing it.
   */
  private static List<String> bagContent;

  @BindView(R.id.bag) LinearLayout bag;
  /**
   * Number of tags per horizontal row: 12 tags give rows of 5, 5 and 2.
   */
  private final int TAG_LINE_MAX = 5;

  public HashtagToolbar(Context context) {
    super(context);
  }

  public HashtagToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HashtagToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static HashtagToolbar build(Context context, List<String> content) {
    final HashtagToolbar hashtagToolbar = new HashtagToolbar(context);
    bagContent = content;
    return hashtagToolbar;
  }

  @Override
  protected MeigicPresenter initPresenter() {
    return new MeigicPresenter(this) {

      @Override
      public void destroy() {

      }

      @Override
      public void setup() {

      }
    };
  }

  @Override
  protected void initView() {
    inflate(getContext(), R.layout.fragment_uploads_hashtag_bag, this);
    ButterKnife.bind(this);
  }

  /**
   * The context must be an Uploader, or the cast throws ClassCastException. The Uploader receives
   * the same list object that this view draws from.
   */
  public void addHashtags(List<String> hashtags) {
    bagContent.clear();
    bagContent.addAll(hashtags);
    ((Uploader) getContext()).setHashtags(bagContent);
    addAllToBag();
  }

  public void setVisible(boolean visible) {
    bag.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void addAllToBag() {
    // Old rows are removed first, so repeated calls redraw the bag instead of appending to it.
    bag.removeAllViews();

    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // setMargins and setPadding take raw pixels, so these gaps change in apparent size with screen
    // density.
    parms.setMargins(15, 10, 0, 0);

    // Start a new horizontal row every TAG_LINE_MAX tags
    int i = 0;
    LinearLayout currentLayout = null;
    for (String hashtag : bagContent) {
      // A counter of zero marks the start of a row, so the first tag always creates one, and an
      // empty list adds no rows at all.
      if (i == 0) {
        currentLayout = new LinearLayout(getContext());
        currentLayout.setOrientation(LinearLayout.HORIZONTAL);
        bag.addView(currentLayout);
      }

      TextView text = new TextView(getContext());
      text.setText("#" + hashtag);
      text.setBackgroundResource(R.drawable.hashtag_round_background);
      text.setTextColor(getResources().getColor(R.color.app_field_description));
      text.setEllipsize(TextUtils.TruncateAt.END);
      text.setSingleLine();
      text.setGravity(Gravity.CENTER);
      text.setLayoutParams(parms);
      text.setPadding(24, 18, 24, 18);
      text.setTypeface(text.getTypeface(), Typeface.ITALIC);
      currentLayout.addView(text);
      i++;
      if (i == TAG_LINE_MAX) {
        i = 0;
      }
    }
  }
}
