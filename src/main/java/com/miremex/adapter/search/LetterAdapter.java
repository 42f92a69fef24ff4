/*
 * Lists single strings, one row each, from a list the caller keeps. getView reuses the row it is
 * given or inflates item_letter, then sets the text of that row's letter_tv_letter view.
 */
package com.miremex.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.haitao.R;

import java.util.List;

/**
 * The letter index beside the brand list, one letter a row.
 */
public class LetterAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<String> letters;

    public LetterAdapter(Context context, List<String> letters) {
        this.layoutInflater = LayoutInflater.from(context);
        this.letters = letters;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem expects a non-null list once the count is positive.
        return letters != null ? letters.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_letter, parent, false);
        }
        // No holder is kept, so the text view is looked up again on each call, recycled row or
        // not.
        TextView letter_tv = (TextView) convertView.findViewById(R.id.letter_tv_letter);
        letter_tv.setText(getItem(position));
        return convertView;
    }
}
