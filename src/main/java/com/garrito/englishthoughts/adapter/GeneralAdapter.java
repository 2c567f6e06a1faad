/*
 * Lists Thought titles on cards with a random background colour; getView inflates a fresh row and
 * picks the colour on each call, so a row's colour changes whenever it is redrawn.
 */
package com.garrito.englishthoughts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrito.englishthoughts.R;
import com.garrito.englishthoughts.model.Thought;

import java.util.List;
import java.util.Random;

public class GeneralAdapter extends BaseAdapter{
    Context context;
    List<Thought> thoughts;
    LayoutInflater inflater;

    public GeneralAdapter(Context context, List<Thought> thoughts){
        this.context= context;
        this.thoughts = thoughts;
    }
    @Override
    public int getCount() {
        return thoughts.size();
    }

    @Override
    public Object getItem(int i) {
        return thoughts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return thoughts.size();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Fetched here because the constructor does not set it; the recycled view argument is not
        // used.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        final View view1 = inflater.inflate(R.layout.generalsupport_layout,null);
        TextView text = (TextView) view1.findViewById(R.id.textView);
        CardView cardView = (CardView) view1.findViewById(R.id.cardView);
        // Each channel comes from nextInt(256), giving 0 to 255; with alpha 255 the card is fully
        // opaque, so r=10, g=200, b=30 gives a solid green.
        Random randomColor = new Random();
        int r = randomColor.nextInt(256);
        int g = randomColor.nextInt(256);
        int b = randomColor.nextInt(256);
        cardView.setBackgroundColor(Color.argb(255,r,g,b));
        // Only the title is shown on these cards.
        text.setText(thoughts.get(i).getTitle());
        return view1;
    }
}
