/*
 * Shows one asset image chosen by an intent extra and passes that same extra on to
 * AdLoadingActivity when Continue is tapped. The name read in onCreate is kept in a field so the
 * click listener, which runs later, can forward it unchanged.
 */
package com.evvito.subway_mod_pe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the image chosen on the loading screen again, then leads on to AdLoadingActivity for the
 * same image.
 */
public class ImageDetailActivity extends AppCompatActivity {

    String imageName;
    String imageVersion = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);

        // Same extra key and asset path as LoadingActivity.
        imageName = getIntent().getStringExtra("ttk5qczequqnqmty");
        ImageView imageView = findViewById(R.id.mainImage);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The path is the fixed prefix, then imageVersion, then the name, so name "4" loads a file
        // ending in "14.jpg"; a missing extra gives null, which concatenation spells "null" in the
        // path.
        imageView.setImageBitmap(LoadingActivity.loadAssetBitmap(this,
                "Lktzdn9qxvim5q/fvq7qbfcm0zvc" + imageVersion + imageName + ".jpg"));

        Button continueButton = findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(ImageDetailActivity.this, AdLoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", imageName);
                startActivity(nextIntent);
            }
        });
    }
}
