/*
 * Binds a list of brands to RecyclerView rows that show each brand's name, English name and logo.
 * A letter header appears only on the row whose position equals the value the letter map holds for
 * that brand's letter. The list and the map are kept as given at construction, so whoever changes
 * one must keep the map's positions in step with the list. A tap builds a HotTagGroupBean of type
 * BrandUrl from the row's brand and passes it, with the row position, to the listener set through
 * setOnItemClickListener.
 */
package com.miremex.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.search.BrandBean;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The list of all brands. The first brand of each letter (its position in the letter map) carries
 * the letter as a header; a tap hands on the brand as a BrandUrl search tag.
 */
public class SearchBrandAdapter extends RecyclerView.Adapter<SearchBrandAdapter.BrandViewHolder> {

    private List<BrandBean> mBrandList;
    /**
     * Letter to the single list position whose row shows that letter's header; a letter missing
     * from the map gives no header on any of its rows.
     */
    private LinkedHashMap<String, Integer> mLetter2PositionMap;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * Gets the tapped row's position and a tag built from that row's brand, ready to be used as a
     * search tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, HotTagGroupBean hotTagGroup);
    }

    public SearchBrandAdapter(List<BrandBean> brandList, LinkedHashMap<String, Integer> letter2PositionMap, Context context) {
        this.mBrandList = brandList;
        this.mLetter2PositionMap = letter2PositionMap;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and onBindViewHolder never reads the
        // list.
        return mBrandList != null ? mBrandList.size() : 0;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_brand, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        final BrandBean brandBean = mBrandList.get(position);
        // Example: with "B" mapped to 5, the B brand at position 5 shows "B" and the B brand at 6
        // hides it. The null check comes first because comparing a null Integer with the int
        // position would throw on unboxing.
        Integer letterPosition = mLetter2PositionMap.get(brandBean.getBrandLetter());
        if (letterPosition != null && letterPosition == position) {
            holder.letter_tv.setVisibility(View.VISIBLE);
            holder.letter_tv.setText(brandBean.getBrandLetter());
        } else {
            // Holders are reused, so the header must be hidden here; otherwise a recycled header
            // row would still show an old letter.
            holder.letter_tv.setVisibility(View.GONE);
        }
        holder.name_tv.setText(brandBean.getStrBrandName());
        holder.engName_tv.setText(brandBean.getStrBrandEngName());
        ImageLoader.getImageLoader(mContext).loadImage(brandBean.getStrBrandLogo(), holder.logo_iv);
        // A new listener is set on every bind so that a tap uses the brand bound now, not one left
        // from an earlier row in this reused holder.
        holder.brand_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets the tap.
                if (onItemClickListener != null) {
                    // Arguments in order are the BrandUrl type name, the brand URL, name, English
                    // name, name again and logo; what each slot means is defined by
                    // HotTagGroupBean.
                    HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.BrandUrl.name(),
                            brandBean.getStrBrandUrl(), brandBean.getStrBrandName(),
                            brandBean.getStrBrandEngName(), brandBean.getStrBrandName(), brandBean.getStrBrandLogo());
                    onItemClickListener.onItemClick(position, hotTagGroupBean);
                }
            }
        });
    }

    /**
     * Finds the five views once per inflated item, so each bind only sets their content.
     */
    static class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView letter_tv, name_tv, engName_tv;
        ImageView logo_iv;
        View brand_layout;

        public BrandViewHolder(View itemView) {
            super(itemView);
            letter_tv = (TextView) itemView.findViewById(R.id.letter_tv_search_brand);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_search_brand);
            engName_tv = (TextView) itemView.findViewById(R.id.engname_tv_search_brand);
            logo_iv = (ImageView) itemView.findViewById(R.id.logo_iv_search_brand);
            brand_layout = itemView.findViewById(R.id.brand_layout_search_brand);
        }
    }
}
