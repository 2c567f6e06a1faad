/*
 * Shows the quotes of one group as cards, each with copy, WhatsApp, share and favourite icons. The
 * constructor reverses the given list in place and fetches the inflater once; getView builds a
 * fresh row per position showing the entry's description and binds every listener to that row's
 * text. The favourite icon writes the shown text into table tbl_fav through a DatabaseHelper
 * created per click, and a constraint error from that insert is reported as already added.
 */
package com.garrito.englishthoughts.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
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

public class ThoughtAdapter extends BaseAdapter{
    Context context;
    List<Thought> thoughts;
    String label;
    LayoutInflater inflater;
    int position;
    public ThoughtAdapter(Context context, List<Thought> thoughts, String label){
        this.context= context;
        this.thoughts = thoughts;
        // This reverses the caller's list itself, so rows [A, B, C] display as C, B, A and the
        // caller's list ends up in that order too.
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
        // Inflated fresh on each call with the recycled view argument unused, so listeners never
        // carry over from another position.
        final View view1 = inflater.inflate(R.layout.details_support_layout,null);
        ImageView whatsappBtn = (ImageView) view1.findViewById(R.id.whatsapp_img);
        ImageView shareBtn = (ImageView) view1.findViewById(R.id.share_img);
        ImageView favBtn = (ImageView)view1.findViewById(R.id.fav_img);
        ImageView copyImg = (ImageView)view1.findViewById(R.id.copy_img);
        final TextView textView = (TextView) view1.findViewById(R.id.textView);
        // The row shows getDescription, and the copy, WhatsApp, share and favourite actions all
        // read this TextView rather than the entry, so each uses exactly the text on screen.
        textView.setText(thoughts.get(i).getDescription());
        //Action for copying the quote text
        copyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text",textView.getText()));
                Toast.makeText(context,"Copy to Clipnoard",Toast.LENGTH_SHORT).show();
            }
        });
        //Action on WhatsApp icon
        whatsappBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, textView.getText());
                    whatsappIntent.setType("text/plain");
                    // setPackage aims the send at that one app only; an exception from
                    // startActivity, such as when no activity matches, lands in the catch and
                    // shows "App Not Found".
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
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text goes on the clipboard as well as into the share chooser below.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text",textView.getText()));
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareQuote = textView.getText().toString();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareQuote);
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }

        });
        //Action on the Fav icon..
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHelper db = new DatabaseHelper(context);
                // Opens the helper's own handle as well as the writable one below; both are
                // closed once the insert is done.
                db.openDatabase();
                SQLiteDatabase database = db.getWritableDatabase();
                try{
                // The text is bound as an argument rather than joined into the SQL, so quote marks
                // in it cannot break the statement; a constraint violation raised by the table is
                // caught and shown as already in favourites.
                database.execSQL("Insert into tbl_fav(fav_list) values (?);", new Object[]{textView.getText().toString()});
                Toast.makeText(context,"Added to Favorite",Toast.LENGTH_SHORT).show();}
                catch (SQLiteConstraintException e){
                    Toast.makeText(context,"Already Added to favourite",Toast.LENGTH_SHORT).show();
                }
                finally {
                    // Runs whether or not the insert failed, so both handles are released after
                    // each click.
                    database.close();
                    db.closeDatabase();
                }
            }
        });

        return view1;
    }
}
