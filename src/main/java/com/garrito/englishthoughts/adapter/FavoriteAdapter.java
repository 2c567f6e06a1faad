/*
 * Shows the saved favourite quotes as cards, each with copy, WhatsApp, share and delete icons. The
 * constructor reverses the given list in place and fetches the inflater once; getView then builds
 * a fresh row per position and binds the icon listeners to that row's text and entry. Deleting
 * removes the row from table tbl_fav through DatabaseHelper, drops the entry from the same list
 * and calls notifyDataSetChanged so the list redraws without it.
 */
package com.garrito.englishthoughts.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrito.englishthoughts.R;
import com.garrito.englishthoughts.database.DatabaseHelper;
import com.garrito.englishthoughts.model.Thought;

import java.util.Collections;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter{
    Context context;
    List<Thought> thoughts;
    String label;
    LayoutInflater inflater;
    int position;
    public FavoriteAdapter(Context context, List<Thought> thoughts, String label){
        this.context= context;
        this.thoughts = thoughts;
        // This reverses the caller's own list, not a copy, so the caller sees the new order too;
        // rows [A, B, C] display as C, B, A.
        Collections.reverse(thoughts);
        this.label = label;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        position = i;
        // A new row is inflated on every call, so each listener below closes over the final index
        // i and the textView of this row only.
        final View view1 = inflater.inflate(R.layout.favorite_support_layout,null);
        ImageView whatsappBtn = (ImageView) view1.findViewById(R.id.whatsapp_img);
        CardView cardView = (CardView) view1.findViewById(R.id.cardView);
        ImageView shareBtn = (ImageView) view1.findViewById(R.id.share_img);
        final TextView textView = (TextView) view1.findViewById(R.id.textView);
        ImageView deleteBtn = (ImageView) view1.findViewById(R.id.delete_img);
        ImageView copyImg = (ImageView)view1.findViewById(R.id.copy_img);

        textView.setText(thoughts.get(i).getText());
        //Action for copying the quote text
        copyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies exactly what the row shows, which is the entry's getText value.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text",textView.getText()));
                Toast.makeText(context,"Copy to Clipnoard",Toast.LENGTH_SHORT).show();
            }
        });
        //Action on WhatsApp icon
        whatsappBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // setPackage aims the send at that one app only; if no activity can take it,
                    // startActivity throws and the catch shows the "App Not Found" toast.
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, textView.getText());
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    context.startActivity(Intent.createChooser(whatsappIntent, ""));
                    context.startActivity(whatsappIntent);
                }catch (Exception e){
                    Toast.makeText(context,"App Not Found",Toast.LENGTH_SHORT).show();
                }
            }

        });
        //Action on Share icon
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quote is put on the clipboard as well as being handed to the share chooser.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text",textView.getText().toString()));
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareQuote = textView.getText().toString();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareQuote);
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }

        });
        //Action on the delete icon..
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHelper dh = new DatabaseHelper(context);
                // The table row is matched by the entry's getOrder value against the id column of
                // tbl_fav.
                dh.deleteRow("tbl_fav",thoughts.get(i).getOrder());
                // Removing by object takes out the first entry equal to this one;
                // notifyDataSetChanged then rebuilds every row, so the remaining rows get
                // listeners with their new indexes.
                thoughts.remove(thoughts.get(i));
                notifyDataSetChanged();
            }
        });

        return view1;
    }
}
