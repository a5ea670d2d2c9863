/*
 * Shows one entry's detail screen: a top title, a picture with its caption, a title line and four
 * label-and-content line pairs. Every value comes from extras on the launching intent, such as the
 * one PlayItemClickListener builds. Each view is found by id in the information_list_subview
 * layout and filled once in onCreate, and nothing updates it afterwards.
 */
package com.dalvezo.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

public class information_sub_activity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The findViewById calls below depend on this layout being set first; without it, each
        // lookup returns null.
        setContentView(R.layout.information_list_subview);

        final TextView tv_top_title = (TextView) findViewById(R.id.information_sub_top_title);
        final ImageView iv_title_picture = (ImageView) findViewById(R.id.information_sub_title_picture);
        final TextView tv_title = (TextView) findViewById(R.id.information_sub_title);
        final TextView tv_first_line_text = (TextView) findViewById(R.id.information_sub_first_line_text);
        final TextView tv_first_line_content = (TextView) findViewById(R.id.information_sub_first_line_content);
        final TextView tv_second_line_text = (TextView) findViewById(R.id.information_sub_second_line_text);
        final TextView tv_second_line_content = (TextView) findViewById(R.id.information_sub_second_line_content);
        final TextView tv_third_line_text = (TextView) findViewById(R.id.information_sub_third_line_text);
        final TextView tv_third_line_content = (TextView) findViewById(R.id.information_sub_third_line_content);
        final TextView tv_fourth_line_text = (TextView) findViewById(R.id.information_sub_fourth_line_text);
        final TextView tv_fourth_line_content = (TextView) findViewById(R.id.information_sub_fourth_line_content);
        final TextView tv_title_picture = (TextView) findViewById(R.id.information_subview_pic_text);

        // The keys below must match the sender's strings exactly; PlayItemClickListener uses these
        // same names.
        Intent intent = getIntent();
        // A missing string extra comes back as null, which TextView shows as empty text.
        tv_title_picture.setText(intent.getStringExtra("title_picture_text"));
        tv_top_title.setText(intent.getStringExtra("top_title"));
        // A missing picture extra defaults to 0, which leaves the image view without a drawable.
        iv_title_picture.setImageResource(intent.getIntExtra("title_picture", 0));
        tv_title.setText(intent.getStringExtra("title"));
        tv_first_line_text.setText(intent.getStringExtra("first_line_text"));
        tv_first_line_content.setText(intent.getStringExtra("first_line_content"));
        tv_second_line_text.setText(intent.getStringExtra("second_line_text"));
        tv_second_line_content.setText(intent.getStringExtra("second_line_content"));
        tv_third_line_text.setText(intent.getStringExtra("third_line_text"));
        tv_third_line_content.setText(intent.getStringExtra("third_line_content"));
        tv_fourth_line_text.setText(intent.getStringExtra("fourth_line_text"));
        tv_fourth_line_content.setText(intent.getStringExtra("fourth_line_content"));
    }


}
