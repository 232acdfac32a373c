/*
 * Lists attractions in a RecyclerView as cards showing an image, the name, a wait time coloured by
 * its length, an optional fast-pass line and an area colour strip. Tapping a card opens
 * TDSDetailActivity with the attraction and its wait string. For entries flagged isAD it instead
 * launches, or opens in the market, the app whose package name is held in the detail field.
 * setAttractions supplies the list, and updateAttractions refreshes it in place by diffing old and
 * new with AttractionDiffCallback and then mutating that same list object.
 */
package kk.tds.waittime.ui.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kk.tds.waittime.R;
import kk.tds.waittime.util.AreaResources;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.TimeUtils;
import kk.tds.waittime.model.TDSAttraction;
import kk.tds.waittime.ui.activity.TDSDetailActivity;

public class TDSWaitAdapter extends RecyclerView.Adapter<TDSWaitAdapter.ViewHolder>{

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<TDSAttraction> attractions;

    /**
     * These defaults hold only until the constructor replaces both with colours from resources.
     */
    private int overHourColor = Color.RED;
    private int textColor = Color.BLACK;

    public TDSWaitAdapter(Activity activity) {
        this.activity = activity;
        textColor = ContextCompat.getColor(activity, R.color.colorText);
        overHourColor = ContextCompat.getColor(activity, R.color.colorOverHour);
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list object itself; updateAttractions later clears and refills this same
     * object, so the caller's list changes too.
     */
    public void setAttractions(ArrayList<TDSAttraction> attractions) {
        this.attractions = attractions;
    }

    public ArrayList<TDSAttraction> getAttractions() {
        return this.attractions;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardViewAttractionItem)
        CardView cardView;
        @BindView(R.id.imageViewAttractionItem)
        ImageView imageView;
        @BindView(R.id.textViewAttractionNameItem)
        TextView textViewTitle;
        @BindView(R.id.textViewAttractionItem)
        TextView textViewWait;
        @BindView(R.id.contentLoadingProgressBar)
        ContentLoadingProgressBar progressBar;
        @BindView(R.id.linearLayoutAttractionFastPassItem)
        LinearLayout linearLayoutFastPass;
        @BindView(R.id.textViewAttractionFastPassItem)
        TextView textViewFastPass;
        @BindView(R.id.viewAttractionItemArea)
        View viewAttractionItemArea;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_wait, parent, false));
    }

    /**
     * Defers to the default, which runs the two-argument bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if((attractions != null) && (attractions.size() > position) && (attractions.get(position) != null)) {
            final TDSAttraction attraction = attractions.get(position);
            // Only the first id element picks the area colour, while the diff compares the whole
            // array for identity.
            int areaId = attraction.getId()[0];
            final String fastPass = attraction.getFastPass();
            String name = attraction.getName();
            final String imageUrl = attraction.getImageUrl();
            final String wait = attraction.getWait();
            final boolean isAD = attraction.isAD();
            final String packageName = attraction.getDetail();
            if(!TextUtils.isEmpty(imageUrl)) {
                holder.progressBar.setVisibility(View.VISIBLE);
                CommonHelper.loadImageWithProgress(
                        this.activity,
                        imageUrl, holder.imageView, holder.progressBar);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.mipmap.no_image);
            }
            if(!TextUtils.isEmpty(name))
                holder.textViewTitle.setText(name);
            // Both branches set a text colour, so a recycled row never keeps the colour of its
            // previous item. The over-hour colour is used only when TimeUtils.isOverOneHour
            // accepts the wait string.
            if(!TextUtils.isEmpty(wait)) {
                holder.textViewWait.setTextColor((TimeUtils.isOverOneHour(wait))?overHourColor:textColor);
                holder.textViewWait.setText(TimeUtils.formatWaitTime(activity, wait));
            } else {
                holder.textViewWait.setText(activity.getString(R.string.no_waiting_time));
                holder.textViewWait.setTextColor(ContextCompat.getColor(activity, R.color.colorText));
            }
            if(!TextUtils.isEmpty(fastPass)){
                holder.linearLayoutFastPass.setVisibility(View.VISIBLE);
                holder.textViewFastPass.setText(fastPass);
            }else {
                // INVISIBLE rather than GONE keeps the fast-pass row's space in the layout.
                holder.linearLayoutFastPass.setVisibility(View.INVISIBLE);
            }
            holder.viewAttractionItemArea.setBackgroundColor(
                    ContextCompat.getColor(activity, AreaResources.getAreaColor(areaId)));
            // The view gets the image URL as its transition name before the scene animation is
            // built, because makeSceneTransitionAnimation pairs the view with that name.
            holder.cardView.setOnClickListener(view -> {
                if(isAD) {
                    if(CommonHelper.isAppInstalled(this.activity, packageName)) {
                        CommonHelper.launchApp(this.activity, packageName);
                    } else {
                        CommonHelper.openMarket(this.activity, packageName);
                    }
                } else {
                    Intent intent = new Intent(activity, TDSDetailActivity.class);
                    intent.putExtra("attraction", attraction);
                    intent.putExtra("wait_time", wait);
                    if( !TextUtils.isEmpty(imageUrl) ) {
                        holder.imageView.setTransitionName(imageUrl);
                        ActivityOptions options =
                                ActivityOptions.makeSceneTransitionAnimation(activity, holder.imageView,
                                        imageUrl);
                        activity.startActivity(intent, options.toBundle());
                    } else
                        activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (attractions!=null) ? attractions.size() : 0;
    }

    /**
     * Requires the current list to be set already. If the new list equals it element by element,
     * including when it is the very same object, all rows are redrawn; the clear-then-addAll path
     * would empty a list passed in as itself. Otherwise the diff is dispatched as moves, inserts,
     * removals and changes.
     */
    public void updateAttractions(ArrayList<TDSAttraction> newAttractions) {
        if(attractions.equals(newAttractions)) {
            this.notifyDataSetChanged();
        } else {
            AttractionDiffCallback callback =
                    new AttractionDiffCallback(this.attractions, newAttractions);
            // The diff must be computed before clear, because the callback's old list is
            // this.attractions itself; clearing first would make the old size zero.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            this.attractions.clear();
            this.attractions.addAll(newAttractions);
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * Compares two attraction lists by the values of getId(). Matched items whose name, wait or
     * fast pass changed get a change notification, so they are bound again.
     */
    private class AttractionDiffCallback extends DiffUtil.Callback {

        /**
         * Both fields hold the lists that were passed in, not copies, and oldList is the adapter's
         * live list.
         */
        List<TDSAttraction> oldList;
        List<TDSAttraction> newList;

        public AttractionDiffCallback(List<TDSAttraction> oldList, List<TDSAttraction> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity compares the whole id array element by element; for example, {3, 12}
            // matches {3, 12}, while {3, 12} and {3} do not match.
            return Arrays.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            TDSAttraction oldItem = oldList.get(oldItemPosition);
            TDSAttraction newItem = newList.get(newItemPosition);
            // Only name, wait and fast pass are compared, so a change to just the image URL or the
            // area counts as unchanged and the row is not bound again.
            return TextUtils.equals(oldItem.getName(), newItem.getName())
                    && TextUtils.equals(oldItem.getWait(), newItem.getWait())
                    && TextUtils.equals(oldItem.getFastPass(), newItem.getFastPass());
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The default returns no payload, so a changed row goes through the full two-argument
            // bind.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
