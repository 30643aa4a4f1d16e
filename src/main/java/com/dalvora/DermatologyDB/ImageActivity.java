/*
 * Full-screen view of one image: it reads an asset path and a caption from the intent extras
 * "photo" and "name", shows the caption, and decodes the asset into a zoomable image view.
 */
package com.dalvora.DermatologyDB;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ortiz.touchview.TouchImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageActivity extends AppCompatActivity {

    private String photo;
    private String name;
    private TouchImageView imageView;
    private View closeText;
    private TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity);

        photo = getIntent().getStringExtra("photo");
        name = getIntent().getStringExtra("name");
        imageView = findViewById(R.id.image_view);
        closeText = findViewById(R.id.close_text);
        nameText = findViewById(R.id.name_text);

        // The close label acts like the Back button.
        closeText.setOnClickListener(view -> onBackPressed());
        nameText.setText(name);
        try (InputStream stream = getAssets().open(photo)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
