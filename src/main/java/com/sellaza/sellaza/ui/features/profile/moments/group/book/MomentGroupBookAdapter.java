/*
 * Feeds a list of book moments to a ListView, one row per item with title, author and cover. Rows
 * are recycled through a ViewHolder kept in the row view's tag. Each row also gets one of four
 * view types from its like and favourite flags, which the swipe-menu list uses to pick the menu
 * for that row. The list is held by reference and can be swapped with the setter, which does not
 * notify the list view.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.models.MomentItemGroupBookModel;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.ArrayList;

public class MomentGroupBookAdapter extends BaseAdapter{
    private final Context context;
    /**
     * Shared with the presenter, which changes item flags in place; count, item and view calls all
     * read it directly, so it must not be null.
     */
    private ArrayList<MomentItemGroupBookModel> momentGroupBookModelItems;

    /**
     * View type constants from 0 to 3; getViewTypeCount returns 4, so they must stay inside that
     * range.
     */
    public final static int MENU_UNLIKE_UNFAV = 0;
    public final static int MENU_UNLIKE_FAV = 1;
    public final static int MENU_LIKE_UNFAV = 2;
    public final static int MENU_LIKE_FAV = 3;

    public MomentGroupBookAdapter(Context context, ArrayList<MomentItemGroupBookModel> momentGroupBookModelItems){
        this.context = context;
        this.momentGroupBookModelItems = momentGroupBookModelItems;

    }

    @Override
    public int getCount(){
        return momentGroupBookModelItems.size();
    }

    @Override
    public MomentItemGroupBookModel getItem(int position){
        return momentGroupBookModelItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int postion) {
        // Maps the two flags to a type: like true and fav false gives MENU_LIKE_UNFAV, 2; both
        // true gives MENU_LIKE_FAV, 3.
        MomentItemGroupBookModel item = momentGroupBookModelItems.get(postion);

        if (item.ilikeMoment){
            if (item.favouriteMoment){
                return MENU_LIKE_FAV;
            }else{
                return MENU_LIKE_UNFAV;
            }
        }else{
            if (item.favouriteMoment){
                return MENU_UNLIKE_FAV;
            }else{
                return MENU_UNLIKE_UNFAV;
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout and stores its holder in the tag; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feature_profile_momentsgroup_item_book, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        MomentItemGroupBookModel moment = momentGroupBookModelItems.get(position);

        if (moment != null && moment.book_info != null){
            BookModel book = moment.book_info;

            // Null fields are set to empty text or no image, so a recycled row does not keep the
            // previous book's values.
            if (book.title != null){
                viewHolder.featureMomentgroupItemBookTitle.setText(book.title);
            } else {
                viewHolder.featureMomentgroupItemBookTitle.setText("");
            }

            if (book.author != null){
                viewHolder.featureMomentgroupItemBookAuthor.setText(book.author);
            } else {
                viewHolder.featureMomentgroupItemBookAuthor.setText("");
            }

            if (book.image_link != null) {
                ImageUtils.setImageUrl(viewHolder.featureMomentgroupItemBookCover, book.image_link);
            } else {
                viewHolder.featureMomentgroupItemBookCover.setImageDrawable(null);
            }
        }

        return convertView;
    }

    /**
     * Only swaps the reference; nothing here redraws the list.
     */
    public void setMomentItemGroupBookModelArrayList(ArrayList<MomentItemGroupBookModel> momentGroupBookModelItems) {
        this.momentGroupBookModelItems = momentGroupBookModelItems;
    }

    /**
     * Holds a row's views, bound once by ButterKnife when the row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.feature_momentgroup_item_book_cover)
        ImageView featureMomentgroupItemBookCover;
        @BindView(R.id.feature_momentgroup_item_book_parent)
        FrameLayout featureMomentgroupItemBookParent;
        @BindView(R.id.dynamic_dash_moments_single_book_title)
        TextView featureMomentgroupItemBookTitle;
        @BindView(R.id.dynamic_dash_moments_single_book_author)
        TextView featureMomentgroupItemBookAuthor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
}
