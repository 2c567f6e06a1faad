/*
 * Lists Thought entries as rows, each with a title, a round picture loaded from an app asset and
 * an info icon. getView builds each row, reads the picture from an asset named after the entry's
 * subtitle, and wires the info icon to open InfoActivity with that entry's extra text. The list is
 * held by reference, so changes the caller makes to it appear on the next redraw.
 */
package com.garrito.englishthoughts.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrito.englishthoughts.InfoActivity;
import com.garrito.englishthoughts.R;
import com.garrito.englishthoughts.model.Thought;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AuthorAdapter extends BaseAdapter {
    Context context;
    List<Thought> thoughts;
    LayoutInflater inflater;
    public AuthorAdapter(Context context, List<Thought> thoughts){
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
        // The inflater is fetched on every call because the constructor never sets it; a fresh row
        // is inflated each time and the recycled view argument is not used.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        final View view1 = inflater.inflate(R.layout.authorsupport_layout,null);
        CircleImageView circleImageView = (CircleImageView)view1.findViewById(R.id.imageView);
        ImageView infoBtn = (ImageView)view1.findViewById(R.id.info_img);
        TextView text = (TextView) view1.findViewById(R.id.textView);
        text.setText(thoughts.get(i).getTitle());
        Drawable picture;
        InputStream is = null;
        // The asset name is the subtitle plus ".jpg", so a subtitle "x" reads assets/x.jpg; if
        // that asset cannot be opened the trace is printed and the stream stays null.
        try {
             is = context.getAssets().open(thoughts.get(i).getSubtitle()+".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stream is closed once the drawable is made from it.
        picture = Drawable.createFromStream(is, null);
        try {
            // The null check covers the case where the asset could not be opened above.
            if (is != null)
                is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        circleImageView.setImageDrawable(picture);
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because i is final, the listener reads the entry of the row it was built for;
                // InfoActivity receives that entry's extra under the key "info".
                Intent intent = new Intent(context, InfoActivity.class);
                intent.putExtra("info",thoughts.get(i).getExtra());
                context.startActivity(intent);
            }
        });
        return view1;
    }
}
