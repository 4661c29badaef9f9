/*
 * Feeds the mods from DataPreferences into a RecyclerView of item_mod rows. onCreateViewHolder
 * inflates a row, and ModViewHolder binds its views once. onBindViewHolder then fills in the
 * image, title and like icon for each position. Tapping a row passes the mod id to
 * OnItemSelectedListener. Tapping the like icon flips the favorite in FavPreferences and rebinds
 * every row. A subclass may replace mDatums in its constructor before any row is bound, as
 * FavAdapter does.
 */
package galsavel.newaddons.armor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.ItemModBinding;
import galsavel.newaddons.armor.model.Mod;
import galsavel.newaddons.armor.preferences.DataPreferences;
import galsavel.newaddons.armor.preferences.FavPreferences;

import com.bumptech.glide.Glide;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ModViewHolder> implements View.OnClickListener {

    private OnItemSelectedListener mOnItemSelectedListener;
    private Activity mContext;
    private RecyclerView mRecyclerView;
    /**
     * The rows shown, in order. getItemCount and every bind read this list.
     */
    protected List<Mod> mDatums;

    public MainAdapter(Activity context, RecyclerView recyclerView, OnItemSelectedListener onItemSelectedListener) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mOnItemSelectedListener = onItemSelectedListener;
        mDatums = DataPreferences.getData(context).getData();
    }

    @NonNull
    @Override
    public ModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mod, parent, false);
        return new ModViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModViewHolder holder, int position) {
        int marginPx = mContext.getResources().getDimensionPixelSize(R.dimen.item_mod_margin);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.item.ll.getLayoutParams();
        // Only the first row gets a top margin and only the last row gets a bottom margin. Both
        // are reset to 0 otherwise, because recycled holders keep their old params. With 3 items,
        // row 0 gets top=marginPx, row 2 gets bottom=marginPx and row 1 gets neither. A single
        // item gets both.
        if (position == 0)
            layoutParams.topMargin = marginPx;
        else
            layoutParams.topMargin = 0;

        if (position == getItemCount() - 1)
            layoutParams.bottomMargin = marginPx;
        else
            layoutParams.bottomMargin = 0;

        Mod mod = mDatums.get(position);
        Glide.with(mContext).load(mod.getThumbnail().getUrl()).into(holder.item.image);
        holder.item.name.setText(mod.getTitle());
        // The row root carries the mod id for onClick. That listener is this adapter, shared by
        // every row.
        holder.item.ll.setTag(mod.getId());
        holder.item.ll.setOnClickListener(this);
        initLikeView(holder.item.btnLike, mod.getId());
        // The lambda captures this row's mod. It is set again on every bind, so a recycled holder
        // never toggles an earlier mod.
        holder.item.btnLike.setOnClickListener(view -> changeLike(view, mod.getId()));
    }

    @Override
    public int getItemCount() {
        return mDatums.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the mod id, not the adapter position.
        int id = (int) v.getTag();
        if (mOnItemSelectedListener != null) mOnItemSelectedListener.onItemSelected(id);
    }

    private void changeLike(View v, int id) {
        FavPreferences.changeFav(mContext, "" + id);
        initLikeView((ImageView) v, id);
        // Rebinds all rows so each like icon reads the new state. The direct redraw just above
        // updates the tapped icon at once.
        notifyDataSetChanged();
    }

    private void initLikeView(ImageView v, int id) {
        if (FavPreferences.isLike(mContext, "" + id)) v.setImageResource(R.mipmap.ic_btn_like_a);
        else v.setImageResource(R.mipmap.ic_btn_like);
    }

    public class ModViewHolder extends RecyclerView.ViewHolder {
        public ItemModBinding item;

        public ModViewHolder(@NonNull View itemView) {
            super(itemView);
            item = ItemModBinding.bind(itemView);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }
}
