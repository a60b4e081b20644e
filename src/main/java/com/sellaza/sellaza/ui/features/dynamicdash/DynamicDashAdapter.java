/*
 * Holds a list of typed dashboard blocks and turns each one into a RecyclerView row, built from
 * the same component views the fragment adds directly. addBlock appends a block record and
 * notifies the adapter, and getItemViewType returns that block's type code. onCreateViewHolder
 * builds the component matching the code, and onBindViewHolder casts the row view and the stored
 * content back to their concrete types to fill it. The type code stored in a block must therefore
 * agree with the content it carries, or the casts in binding fail.
 */
package com.sellaza.sellaza.ui.features.dynamicdash;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;
import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;
import com.sellaza.sellaza.ui.features.dynamicdash.components.cloud.Cloud;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.Moments;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.highquality.HighQuality;
import com.sellaza.sellaza.ui.features.dynamicdash.components.news.News;
import com.sellaza.sellaza.ui.features.dynamicdash.components.people.People;
import com.sellaza.sellaza.ui.features.dynamicdash.components.plans.Plans;
import com.sellaza.sellaza.ui.features.dynamicdash.components.status.Status;

import java.util.ArrayList;
import java.util.List;

class DynamicDashAdapter extends RecyclerView.Adapter<DynamicDashAdapter.DynamicDashViewHolder> {

    /**
     * Rows follow insertion order; nothing in this class removes blocks, so the list only grows.
     */
    private List<ViewBlock> blocks = new ArrayList<>();

    /**
     * Overload resolution picks this version for list content, such as posts, tags, moments or
     * users.
     */
    void addBlock(int type, String title, List<?> data, ConfigModel config) {
        ViewBlock viewBlock = new ViewBlock();
        viewBlock.type = type;
        viewBlock.title = title;
        viewBlock.content = data;
        viewBlock.config = config;
        blocks.add(viewBlock);
        // Each add triggers a full rebind of all rows rather than an insert of one.
        notifyDataSetChanged();
    }

    /**
     * Used for single-object content, such as the User that the status block needs.
     */
    void addBlock(int type, String title, Object data, ConfigModel config) {
        ViewBlock viewBlock = new ViewBlock();
        viewBlock.type = type;
        viewBlock.title = title;
        viewBlock.content = data;
        viewBlock.config = config;
        blocks.add(viewBlock);
        notifyDataSetChanged();
    }

    @Override
    public DynamicDashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType comes from getItemViewType, so it is a block type code; a fresh component is
        // built for each row that is created.
        switch (viewType) {
            case DynamicDash.BLOCK_TYPE_NEWS:
                view = News.build(parent.getContext());
                break;
            case DynamicDash.BLOCK_TYPE_TAGS:
                view = Cloud.build(parent.getContext());
                break;
            case DynamicDash.BLOCK_TYPE_PLANS:
                view = Plans.build(parent.getContext());
                break;
            case DynamicDash.BLOCK_TYPE_PEOPLE:
                view = People.build(parent.getContext());
                break;
            case DynamicDash.BLOCK_TYPE_MOMENTS:
                view = Moments.build(parent.getContext());
                break;
            case DynamicDash.BLOCK_TYPE_STATUS:
                view = Status.build(parent.getContext());
                break;
            case DynamicDash.BLOCK_TYPE_HIGH_QUALITY:
                view = HighQuality.build(parent.getContext());
                break;
            default:
                break;
        }
        // Rows span the full list width and take their height from the block's own content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new DynamicDashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicDashViewHolder holder, int position) {
        // The switch uses the block's stored type, which matched the viewType used to create this
        // holder, so itemView is cast to the same class that was built.
        ViewBlock viewBlock = blocks.get(position);

        switch (viewBlock.type){
            case DynamicDash.BLOCK_TYPE_NEWS:
                ((News) holder.itemView).setTitle(viewBlock.title);
                ((News) holder.itemView).setPosts((List<PostModel>) viewBlock.content);
                ((News) holder.itemView).setConfig((ConfigModel) viewBlock.config);
                break;
            case DynamicDash.BLOCK_TYPE_TAGS:
                ((Cloud) holder.itemView).setTitle(viewBlock.title);
                ((Cloud) holder.itemView).setTags((List<TagModel>) viewBlock.content);
                ((Cloud) holder.itemView).setConfig((ConfigModel) viewBlock.config);
                break;
            case DynamicDash.BLOCK_TYPE_PLANS:
                ((Plans) holder.itemView).setTitle(viewBlock.title);
                ((Plans) holder.itemView).setPlans((List<Moment>) viewBlock.content);
                ((Plans) holder.itemView).setConfig((ConfigModel) viewBlock.config);
                break;
            case DynamicDash.BLOCK_TYPE_PEOPLE:
                ((People) holder.itemView).setTitle(viewBlock.title);
                ((People) holder.itemView).setPeople((List<User>) viewBlock.content);
                ((People) holder.itemView).setConfig((ConfigModel) viewBlock.config);
                break;
            case DynamicDash.BLOCK_TYPE_MOMENTS:
                ((Moments) holder.itemView).setTitle(viewBlock.title);
                ((Moments) holder.itemView).setMoments((List<Moment>) viewBlock.content);
                ((Moments) holder.itemView).setConfig((ConfigModel) viewBlock.config);
                break;
            // Status rows are bound from a single User rather than a list, and take no title.
            case DynamicDash.BLOCK_TYPE_STATUS:
                ((Status) holder.itemView).setInfoBoxes((User) viewBlock.content);
                ((Status) holder.itemView).setConfig((ConfigModel) viewBlock.config);
                break;
            case DynamicDash.BLOCK_TYPE_HIGH_QUALITY:
                ((HighQuality) holder.itemView).setTitle(viewBlock.title);
                ((HighQuality) holder.itemView).setMoments((List<Moment>) viewBlock.content);
                ((HighQuality) holder.itemView).setConfig((ConfigModel) viewBlock.config);
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Reports zero when the list reference is null.
        return blocks != null ? blocks.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw type code, for example 6 for a high-quality block, which
        // onCreateViewHolder then switches on.
        return blocks.get(position).type;
    }


    /**
     * Returns the live list, so changes made to it from outside are not announced to the
     * RecyclerView.
     */
    public List<ViewBlock> getBlocks() {
        return blocks;
    }

    /**
     * config is stored as an Object and cast back to ConfigModel when binding.
     */
    private class ViewBlock {
        public int type;
        public String title;
        public Object content;
        public Object config;
    }

    /**
     * Carries no fields; binding reaches the component through itemView.
     */
    class DynamicDashViewHolder extends RecyclerView.ViewHolder {
        DynamicDashViewHolder(View itemView) {
            super(itemView);
        }
    }

}
